package net.valrefen.android.picheese;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
