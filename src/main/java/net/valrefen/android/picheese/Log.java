package net.valrefen.android.picheese;

/**
 * Debug logging with String.format arguments; silent when BuildConfig.DEBUG is off.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String format, Object... args) {
        if (BuildConfig.DEBUG) {
            android.util.Log.d(tag, String.format(format, args));
        }
    }
}
