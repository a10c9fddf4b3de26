/*
 * Drives the gallery screen Main_ under Robolectric against a new StandIn server for each test,
 * which serves three images of known sizes. The tests check the gallery count and selection, the
 * arrow images at each end, the item borders, the alert on a failed fetch with its retry, and the
 * top bar's navigation. Images arrive from worker threads, so each check that depends on an image
 * first goes through waitForGallery, which pumps the main looper until the expected image is
 * shown.
 */
package net.valrefen.android.picheese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ViewAnimator;

import net.valrefen.android.picheese.activity.Upload_;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.server.PicheeseServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private PicheeseServer server;

    @Before
    public void startServer() throws Exception {
        // StandIn reuses the port saved in picheese.port, so each new server keeps the root URL
        // the app already knows.
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port so the next test's server can bind it again.
        server.stop();
    }

    /**
     * Gives the resource a drawable was made from, so arrow and border states can be compared by
     * resource id.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * The three images are 40, 60 and 80 wide, so the width alone tells which photo the large view
     * shows. For example, 60 means position 1.
     */
    private static void waitForGallery(final Main main, final int selectedWidth) throws Exception {
        StandIn.waitFor(() -> main.galImageAdapter != null
                && main.selectedImageView.getDrawable().getIntrinsicWidth() == selectedWidth);
    }

    @Test
    public void galleryShowsTheServersPhotos() throws Exception {
        Main main = Robolectric.buildActivity(Main_.class).setup().get();
        waitForGallery(main, StandIn.SIZES[0][0]);

        // Child 1 of mainLinksVA is shown once photos have loaded; the failure test expects child
        // 0 instead.
        assertEquals(1, ((ViewAnimator) main.findViewById(R.id.mainLinksVA)).getDisplayedChild());
        // One gallery item for each image on the server, three here.
        assertEquals(StandIn.SIZES.length, main.gallery.getCount());
        assertEquals(0, main.gallery.getSelectedItemPosition());
        // The first image is 40x30, so a height of 30 confirms its whole size reached the selected
        // view.
        assertEquals(StandIn.SIZES[0][1], main.selectedImageView.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void arrowsMoveTheSelectionAndFollowTheEnds() throws Exception {
        Main main = Robolectric.buildActivity(Main_.class).setup().get();
        waitForGallery(main, StandIn.SIZES[0][0]);
        // At position 0, the left arrow shows its disabled image.
        assertEquals(R.drawable.arrow_left_disabled, resId(main.leftArrowImageView.getDrawable()));

        // One click moves the selection to position 1, whose image is 60 wide. Both arrows are
        // then enabled, and only the selected item carries the selected border.
        main.rightArrowImageView.performClick();
        waitForGallery(main, StandIn.SIZES[1][0]);
        assertEquals(1, main.gallery.getSelectedItemPosition());
        assertEquals(R.drawable.arrow_left_enabled, resId(main.leftArrowImageView.getDrawable()));
        assertEquals(R.drawable.arrow_right_enabled, resId(main.rightArrowImageView.getDrawable()));
        assertEquals(R.drawable.selected_image_border, resId(main.gallery.getSelectedView().getBackground()));
        assertEquals(R.drawable.image_border, resId(main.gallery.getChildAt(0).getBackground()));

        // Two clicks from position 1 stop at the last position, 2: the click past the end leaves
        // the selection there and turns the right arrow disabled.
        main.rightArrowImageView.performClick();
        main.rightArrowImageView.performClick();
        waitForGallery(main, StandIn.SIZES[2][0]);
        assertEquals(2, main.gallery.getSelectedItemPosition());
        assertEquals(R.drawable.arrow_right_disabled, resId(main.rightArrowImageView.getDrawable()));

        // Left moves back from 2 to 1.
        main.leftArrowImageView.performClick();
        waitForGallery(main, StandIn.SIZES[1][0]);
        assertEquals(1, main.gallery.getSelectedItemPosition());
    }

    @Test
    public void fetchFailureShowsTheAlertArrowsWaitAndOkFetchesAgain() throws Exception {
        // With the server stopped first, the initial fetch fails. That must show the
        // CONNECTION_FAILED alert and keep mainLinksVA on child 0.
        server.stop();
        Main main = Robolectric.buildActivity(Main_.class).setup().get();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ClientErrorType.CONNECTION_FAILED.getMessage(), shadowOf(alert).getMessage());
        assertEquals(0, ((ViewAnimator) main.findViewById(R.id.mainLinksVA)).getDisplayedChild());
        // Arrow clicks while no photos are loaded must not throw.
        main.rightArrowImageView.performClick();
        main.leftArrowImageView.performClick();

        // A new server on the same port lets the alert's neutral button fetch again, after which
        // the gallery loads as usual.
        server = StandIn.start();
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitForGallery(main, StandIn.SIZES[0][0]);
    }

    @Test
    public void topBarSelectsAndOpensUpload() throws Exception {
        // top starts out selected on the gallery screen.
        Main main = Robolectric.buildActivity(Main_.class).setup().get();
        assertTrue(main.findViewById(R.id.top).isSelected());

        // latest only changes the selection and starts no screen. Clicking top, the screen already
        // shown, starts none either.
        main.findViewById(R.id.latest).performClick();
        assertTrue(main.findViewById(R.id.latest).isSelected());
        assertFalse(main.findViewById(R.id.top).isSelected());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.top).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // upload is the only entry here that opens another screen, Upload_.
        main.findViewById(R.id.upload).performClick();
        assertEquals(Upload_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
