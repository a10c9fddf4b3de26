/*
 * Checks the two photo adapters and the photo view screen under Robolectric. Each adapter test
 * fetches photos through Api_ with getPhotos(1, 10) from a StandIn server, which finally stops
 * even when a check fails. It then waits until a row's thumbnail reaches the second image's width
 * of 60. The last test needs no server: it passes an empty Photo in the intent and expects the
 * screen to hold that same object and show a single content view.
 */
package net.valrefen.android.picheese.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.StandIn;
import net.valrefen.android.picheese.activity.PhotoViewActivity;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;
import net.valrefen.picheese.server.PicheeseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Test
    public void gridRowShowsTheScoreAndGetsItsThumbnail() throws Exception {
        PicheeseServer server = StandIn.start();
        try {
            CollectionPhoto photos = Api_.getInstance_(RuntimeEnvironment.getApplication()).getPhotos(1, 10);
            // With no view to reuse, the adapter builds a new row for position 1, and its likes
            // text must be that photo's score as a string.
            View row = new PhotosGridAdapter(RuntimeEnvironment.getApplication(), photos).getView(1, null, null);
            assertEquals(String.valueOf(photos.getEntities().get(1).getRating().getScore()),
                    ((TextView) row.findViewById(R.id.likes)).getText().toString());

            final ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
            // The second image is 60 wide, which tells its thumbnail apart from the others at 40
            // and 80.
            StandIn.waitFor(() -> thumbnail.getDrawable().getIntrinsicWidth() == StandIn.SIZES[1][0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void switchAdapterReusedViewGetsThePhotoOfItsPosition() throws Exception {
        PicheeseServer server = StandIn.start();
        try {
            CollectionPhoto photos = Api_.getInstance_(RuntimeEnvironment.getApplication()).getPhotos(1, 10);
            PhotosSwitchAdapter adapter = new PhotosSwitchAdapter(RuntimeEnvironment.getApplication(), photos);
            Gallery gallery = new Gallery(RuntimeEnvironment.getApplication());
            // The view made for position 0 is handed back as the reused view for position 1, so it
            // must end up showing position 1's image, not position 0's.
            final ImageView thumbnail = (ImageView) adapter.getView(1, adapter.getView(0, null, gallery), gallery);
            StandIn.waitFor(() -> thumbnail.getDrawable().getIntrinsicWidth() == StandIn.SIZES[1][0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void photoViewOpensWithThePhoto() {
        Photo photo = new Photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.LINK_DATA, photo);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        // assertSame needs the very object put in, not an equal copy.
        assertSame(photo, activity.getIntent().getSerializableExtra(PhotoViewActivity.LINK_DATA));
        // A single child under the content root means exactly one layout was set.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
