package net.valrefen.android.picheese.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import net.valrefen.android.picheese.Log;

/**
 * Downloads images off the UI thread into ImageViews.
 */
public class ImageDownloader {

    private static final String TAG = ImageDownloader.class.getName();

    /**
     * CORRECT: a view shows only the image of the last url it was given.
     */
    public enum Mode {
        CORRECT
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.CORRECT;

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Sets at once the drawable that draws the image when it arrives. A later download for the same
     * view sets a new drawable, so an older download no longer reaches the view.
     */
    public void download(final String url, ImageView imageView) {
        final DownloadedDrawable drawable = new DownloadedDrawable();
        imageView.setImageDrawable(drawable);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "download of %s failed: %s", url, e);
            return null;
        }
    }

    /**
     * Empty until its bitmap arrives; then it takes the bitmap's size and draws it scaled to its
     * bounds.
     */
    private static class DownloadedDrawable extends Drawable {
        private Bitmap bitmap;

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null)
                canvas.drawBitmap(bitmap, null, getBounds(), null);
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap == null ? -1 : bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap == null ? -1 : bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
