/*
 * Prepares the upload screen around Upload's own setup, in the same order as the gallery screen.
 * onCreate hides the title, goes full screen and gets an Api_ before Upload's onCreate runs, then
 * sets the upload layout. The overridden setContentView binds linkInput and add and then calls
 * setupUI. showAlert is posted to the main looper so errors from other threads reach the UI
 * thread.
 */
package net.valrefen.android.picheese.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import net.valrefen.android.picheese.R.id;
import net.valrefen.android.picheese.R.layout;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

public final class Upload_
    extends Upload
{

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(layout.upload);
    }

    /**
     * Window features must be requested before content is set, which is why this runs first in
     * onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        api = Api_.getInstance_(this);
    }

    private void afterSetContentView_() {
        linkInput = ((EditText) findViewById(id.linkInput));
        add = ((Button) findViewById(id.add));
        ((Api_) api).afterSetContentView_();
        // The view fields are bound just above, so setupUI can use linkInput and add.
        setupUI();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    protected void showAlert(final ClientBaseException ce) {
        // Posting defers the real alert to the UI thread, so it shows even when the upload fails
        // off that thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Upload_.super.showAlert(ce);
            }

        }
        );
    }

}
