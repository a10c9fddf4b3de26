/*
 * Sends a titled photo upload through the REST Api from a full-screen form. Once the views are
 * bound, setupUI wires the add button to upload. upload reads the title from linkInput and builds
 * the request, then makes the api call on a new thread. On success the activity finishes. A
 * ClientBaseException instead reaches showAlert, which shows its message in a dialog on the UI
 * thread.
 */
package net.valrefen.android.picheese.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import net.valrefen.android.picheese.Log;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.api.rest.Api;
import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.android.picheese.component.MainBar;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

/**
 * AndroidAnnotations generates a subclass that binds the upload layout, views and bean, so that
 * generated class is the one to start.
 */
@NoTitle
@Fullscreen
@EActivity(R.layout.upload)
public class Upload extends Activity {

    private final static String TAG = Upload.class.getSimpleName();

    @ViewById
    protected EditText linkInput;

    @ViewById
    protected Button add;

    @Bean
    Api api;

    @AfterViews
    protected void setupUI() {
        new MainBar(this);

        linkInput.setText("title");
        add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                upload();
            }
        });
    }


    public void upload() {
        Log.d(TAG, "upload start");
        String title = linkInput.getText().toString();
        String description = "description";
        byte[] imgFile = new byte[0]; // TO DO!

        final RestRequestUploadPhotoImage uploadRequest = new RestRequestUploadPhotoImage(title, description, imgFile);

        // Runs on a worker thread, so finish() and showAlert are called from that thread rather
        // than from the UI thread.
        Runnable r = new Runnable() {
            public void run() {
                try {
                    api.uploadPhotoImage(uploadRequest);
                    Log.d(TAG, "upload finish");
                    finish();
                } catch (ClientBaseException ce) {
                    Log.d(TAG, "alert: %s", ce.getMessage());
                    showAlert(ce);
                }
            }
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * The generated override posts this call to the main thread, which lets the worker thread in
     * upload invoke it for the dialog.
     */
    @UiThread
    protected void showAlert(ClientBaseException ce) {
        new AlertDialog.Builder(this)
                .setTitle("Picheese")
                .setMessage(ce.getMessage())
                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    // The listener does nothing, so the neutral button only dismisses the dialog,
                    // as AlertDialog buttons do by default.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

}
