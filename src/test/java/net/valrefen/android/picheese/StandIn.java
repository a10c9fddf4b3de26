package net.valrefen.android.picheese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.server.PicheeseServer;

/**
 * Test help: the server stand-in on one port of this machine, which picheese.rootUrl names for the
 * whole run (Api_ is a process-wide singleton), with three images of sizes 40x30, 60x20 and 80x50.
 */
public final class StandIn {

    public static final int[][] SIZES = { { 40, 30 }, { 60, 20 }, { 80, 50 } };

    private StandIn() {
    }

    public static PicheeseServer start() throws IOException {
        return start(RestAuthHandler.getApiKey());
    }

    public static PicheeseServer start(String key) throws IOException {
        File folder = Files.createTempDirectory("images").toFile();
        for (int i = 0; i < SIZES.length; i++) {
            BufferedImage image = new BufferedImage(SIZES[i][0], SIZES[i][1], BufferedImage.TYPE_INT_RGB);
            ImageIO.write(image, "png", new File(folder, i + ".png"));
        }
        PicheeseServer server = new PicheeseServer(Integer.getInteger("picheese.port", 0), folder, key);
        System.setProperty("picheese.port", String.valueOf(server.getPort()));
        System.setProperty("picheese.rootUrl", server.getRootUrl());
        return server;
    }

    /**
     * Runs the main looper until done holds, while worker threads finish their work.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
