/*
 * Opens the upload screen Upload_ against a new StandIn server before each test and stops the
 * server after. The tests check the screen's starting texts and its place in the top bar. They
 * also check that Add sends the entered title to the server and closes the screen, and that an
 * empty title shows the UPLOAD_FAILED alert while the screen stays open.
 */
package net.valrefen.android.picheese.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.valrefen.android.picheese.Main_;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.StandIn;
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
public class UploadTest {

    private PicheeseServer server;
    private Upload upload;

    @Before
    public void open() throws Exception {
        server = StandIn.start();
        // setup runs create, start and resume, so linkInput and add are already bound when each
        // test begins.
        upload = Robolectric.buildActivity(Upload_.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensWithTitleAndTheBarLeadsToTheGallery() {
        assertEquals("title", upload.linkInput.getText().toString());
        assertEquals("Add", upload.add.getText().toString());
        assertTrue(upload.findViewById(R.id.upload).isSelected());

        // From the upload screen, top leads back to the gallery screen Main_.
        upload.findViewById(R.id.top).performClick();
        assertEquals(Main_.class.getName(),
                shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addSendsTheTitleAndCloses() throws Exception {
        upload.linkInput.setText("Sunset");
        upload.add.performClick();
        // The upload finishes off the UI thread. Pumping the looper until the activity is
        // finishing shows the send completed.
        StandIn.waitFor(() -> upload.isFinishing());

        // The server keeps the titles in arrival order, so the last one must be the title just
        // typed.
        assertEquals("Sunset", server.getTitles().get(server.getTitles().size() - 1));
    }

    @Test
    public void emptyTitleShowsTheUploadAlert() throws Exception {
        // An empty title must end in the upload alert, not in closing the screen.
        upload.linkInput.setText("");
        upload.add.performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(ClientErrorType.UPLOAD_FAILED.getMessage(),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(upload.isFinishing());
    }
}
