/*
 * Runs a fullscreen photo viewer with a Gallery strip of thumbnails, a large image of the current
 * photo and left/right arrows. Once views are bound, setupUI wires the arrow and selection
 * listeners and calls fetchTop, which loads photos on a background thread through api. fillView
 * then posts to mHandler so the adapter is installed on the UI thread. selectedImagePosition is
 * shared: arrow clicks change it and call setSelection, and the gallery's selection callback
 * writes it back and refreshes arrows, borders and the large image. A client error shows a dialog
 * whose button retries the fetch.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import net.valrefen.android.picheese.adapter.PhotosSwitchAdapter;
import net.valrefen.android.picheese.api.rest.Api;
import net.valrefen.android.picheese.component.MainBar;
import net.valrefen.picheese.error.client.exception.ClientBaseException;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;

@NoTitle
@Fullscreen
@EActivity(R.layout.main)
public class Main extends Activity {
	private static final String TAG = Main.class.getName();

	@ViewById protected ImageView selectedImageView;
	@ViewById protected ImageView leftArrowImageView;
	@ViewById protected ImageView rightArrowImageView;

	@ViewById protected Gallery gallery;

	@Bean
	Api api;

	/**
	 * Created in onCreate on the UI thread, so runnables posted to it from the fetch thread run on
	 * the UI thread.
	 */
	private Handler mHandler;

	/**
	 * Index into the adapter's photos; the gallery's selection callback overwrites it, so it
	 * follows what the gallery actually selected.
	 */
	protected int selectedImagePosition = 0;
	protected PhotosSwitchAdapter galImageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mHandler = new Handler();

		Log.d(TAG, "onCreate end");
    }

	@AfterViews
	protected void setupUI() {
		new MainBar(this);

		leftArrowImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at 0 so the index never goes negative; setSelection still runs and just
				// reselects the first item.
				if (selectedImagePosition > 0)
					selectedImagePosition--;

				gallery.setSelection(selectedImagePosition, false);
			}
		});

		rightArrowImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The last valid index is count - 1. For example, with 10 photos, index 9 does not
				// advance. Before the photos arrive there is no adapter and nothing advances.
				if (galImageAdapter != null && selectedImagePosition < galImageAdapter.getCount() - 1)
					selectedImagePosition++;

				gallery.setSelection(selectedImagePosition, false);

			}
		});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				selectedImagePosition = pos;
				
				// Example with 10 photos: position 4 enables both arrows, position 0 disables
				// left, position 9 disables right. With one photo, position 0 takes the second
				// branch, and since the count is not above 1 both arrows are disabled.
				if (selectedImagePosition > 0 && selectedImagePosition < galImageAdapter.getCount() - 1) {
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_enabled));
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_enabled));
				} else if (selectedImagePosition == 0) {
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_disabled));
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							galImageAdapter.getCount() > 1 ? R.drawable.arrow_right_enabled
									: R.drawable.arrow_right_disabled));
				} else if (selectedImagePosition == galImageAdapter.getCount() - 1) {
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_enabled));
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_disabled));
				}
				

				// The border goes on the gallery's selected view, and the large image is taken
				// from the adapter at the same index.
				changeBorderForSelectedImage(selectedImagePosition);
				setSelectedImage(selectedImagePosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		fetchTop();
	}

	/**
	 * Resets every visible child to the plain border, then marks only the selected one; each
	 * Gallery child is cast to ImageView.
	 */
	private void changeBorderForSelectedImage(int selectedItemPos) {
		int count = gallery.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) gallery.getChildAt(i);
			imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
			imageView.setPadding(3, 3, 3, 3);
		}
		ImageView imageView = (ImageView) gallery.getSelectedView();
		imageView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selected_image_border));
		imageView.setPadding(3, 3, 3, 3);
	}

	public void fetchTop() {
		Log.d(TAG, "fetchTop start");
		// photos are fetched off the UI thread
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					// Requests page 1 with 10 photos; a null result leaves the screen unchanged.
					CollectionPhoto collectionPhoto = api.getPhotos(1, 10);
					if (collectionPhoto != null) {
						fillView(collectionPhoto);
					}
				} catch (ClientBaseException ce) {
					Log.d(TAG, "alert: %s", ce.getMessage());
					// showAlert is annotated @UiThread, so the dialog is shown on the UI thread
					// even though it is called from the worker thread.
					showAlert(ce);
				}
			}
		};
		
		Thread t = new Thread(r);
		t.start();
	}

	private void fillView(final CollectionPhoto collectionPhoto) {
		Log.d(TAG, "fillView");
		final ViewAnimator topLinkVA = (ViewAnimator) findViewById(R.id.mainLinksVA);
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// Switches the ViewAnimator to its second child before the gallery is filled.
				topLinkVA.setDisplayedChild(1);				
			}
		});
		
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// A new adapter is built for each successful fetch, including retries, and the
				// gallery is reset to the stored position.
				galImageAdapter = new PhotosSwitchAdapter(Main.this, collectionPhoto);
				gallery.setAdapter(galImageAdapter);
		
				if (galImageAdapter.getCount() > 0) {
					gallery.setSelection(selectedImagePosition, false);
				}
		
				// With one photo there is nowhere to advance, so the right arrow is disabled
				// directly.
				if (galImageAdapter.getCount() == 1) {
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_disabled));
				}
			}
		});
	}

	@UiThread
	protected void showAlert(ClientBaseException ce) {
		new AlertDialog.Builder(this)
		.setTitle("Picheese")
		.setMessage(ce.getMessage())
		.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Retrying starts a fresh fetch on a new thread.
				fetchTop();
			}
		}).show();
	}

	protected void setSelectedImage(int selectedImagePosition) {
		// Asks the adapter for a new view at that index, with no recycled view or parent, and
		// copies its drawable into the large image.
		ImageView imageView = (ImageView) galImageAdapter.getView(selectedImagePosition, null, null);
		selectedImageView.setImageDrawable(imageView.getDrawable());
	}
}
