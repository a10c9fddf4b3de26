/*
 * Runs the app against a PicheeseServer that serves the images in the folder named by the images
 * system property, or the current folder if unset, and prints what the gallery screen shows. It
 * takes the launch activity from the package manager, as a launcher would, and builds it under
 * Robolectric. It then waits until the adapter exists and every visible thumbnail and the selected
 * image have a size. Finally it prints the photo count, each visible thumbnail's size with the
 * selected one marked, and the selected image's size next to the size of its view.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.server.PicheeseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: serves the images of the folder -Dimages names from the server stand-in,
 * launches the app as Android does and prints what the gallery screen shows. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowGallery {

    @Test
    public void show() throws Exception {
        PicheeseServer server = new PicheeseServer(0, new File(System.getProperty("images", ".")),
                RestAuthHandler.getApiKey());
        // Set before the activity is built, so the app's first fetch goes to this server.
        System.setProperty("picheese.rootUrl", server.getRootUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the package marks as its entry point, so this
        // starts what a user's tap would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Main main = (Main) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Polls the main looper until the adapter is set and arrived reports every image in place.
        StandIn.waitFor(() -> main.galImageAdapter != null && arrived(main));

        System.out.println("Picheese gallery: " + main.gallery.getCount() + " photos from " + server.getRootUrl());
        for (int i = 0; i < main.gallery.getChildCount(); i++) {
            // Child i sits at adapter position first visible plus i. With first visible at 2,
            // child 0 is position 2 and is printed as photo 3, counting from 1.
            int position = main.gallery.getFirstVisiblePosition() + i;
            Drawable thumbnail = ((ImageView) main.gallery.getChildAt(i)).getDrawable();
            System.out.println("  photo " + (position + 1) + ": thumbnail "
                    + size(thumbnail.getIntrinsicWidth(), thumbnail.getIntrinsicHeight())
                    + (position == main.gallery.getSelectedItemPosition() ? " (selected)" : ""));
        }
        Drawable selected = main.selectedImageView.getDrawable();
        System.out.println("selected image: " + size(selected.getIntrinsicWidth(), selected.getIntrinsicHeight())
                + " drawn in " + size(main.selectedImageView.getWidth(), main.selectedImageView.getHeight()));
        server.stop();
    }

    private static boolean arrived(Main main) {
        // A width of 0 or less means the image has not arrived yet; ImageDownloader's drawable
        // reports -1 until its bitmap is set.
        for (int i = 0; i < main.gallery.getChildCount(); i++) {
            if (((ImageView) main.gallery.getChildAt(i)).getDrawable().getIntrinsicWidth() <= 0)
                return false;
        }
        return main.selectedImageView.getDrawable().getIntrinsicWidth() > 0;
    }

    private static String size(int width, int height) {
        // For example, 40 and 30 give "40x30".
        return width + "x" + height;
    }
}
