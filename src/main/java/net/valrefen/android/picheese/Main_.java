/*
 * Prepares the gallery screen around Main's own setup. onCreate first hides the title bar, goes
 * full screen and gets an Api_ from getInstance_. It then runs Main's onCreate and sets the main
 * layout. Because setContentView is overridden, the view lookups, Api_'s after-layout step and
 * setupUI run right after the layout is set, so Main's view fields are filled before setupUI uses
 * them. showAlert is routed through a main-looper Handler so that code on worker threads can raise
 * alerts.
 */
package net.valrefen.android.picheese;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Gallery;
import android.widget.ImageView;

import net.valrefen.android.picheese.R.id;
import net.valrefen.android.picheese.R.layout;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

public final class Main_
    extends Main
{

    /**
     * Bound to the main looper, so whatever it runs executes on the UI thread whatever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content is set, so init_ has to run ahead of
        // both super.onCreate and setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(layout.main);
    }

    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        api = Api_.getInstance_(this);
    }

    private void afterSetContentView_() {
        selectedImageView = ((ImageView) findViewById(id.selectedImageView));
        leftArrowImageView = ((ImageView) findViewById(id.leftArrowImageView));
        rightArrowImageView = ((ImageView) findViewById(id.rightArrowImageView));
        gallery = ((Gallery) findViewById(id.gallery));
        ((Api_) api).afterSetContentView_();
        setupUI();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The fields are read right after the layout exists; setupUI would see null views if this
        // ran before super.setContentView.
        afterSetContentView_();
    }

    @Override
    protected void showAlert(final ClientBaseException ce) {
        // The dialog is built later on the UI thread, not at once, so an error raised on a
        // download or request thread can still be shown.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Main_.super.showAlert(ce);
            }

        }
        );
    }

}
