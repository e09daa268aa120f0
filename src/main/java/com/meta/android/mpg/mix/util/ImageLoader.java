package com.meta.android.mpg.mix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL off the main thread and shows it on the main thread.
 */
public class ImageLoader {

    /**
     * Two threads: at most two images load at once, and they may finish in any order.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    /**
     * @param placeholder   shown until the image is loaded; 0 for none
     * @param errorDrawable shown when the image can't be loaded; null keeps what is shown
     * @param options       decoding options; null for the defaults
     * @param scaleType     how the image fits the view; null keeps the view's own
     */
    public static void load(final ImageView imageView, final String url, int placeholder,
                            final Drawable errorDrawable, final BitmapFactory.Options options,
                            ImageView.ScaleType scaleType) {
        if (placeholder != 0) {
            // Placeholder and scale type are set at once, on the caller's thread, which must be
            // the main thread.
            imageView.setImageResource(placeholder);
        }
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream answers null for data it can't decode, which counts as a failed
                    // load.
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (Exception e) {
                    LogUtil.log(new Object[]{"ImageLoader", url, e});
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            imageView.setImageBitmap(loaded);
                        } else if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
        });
    }
}
