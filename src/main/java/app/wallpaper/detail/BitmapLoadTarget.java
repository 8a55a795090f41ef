/*
 * Receives the bitmap Glide decodes for WallpaperSetAsFragment and, only while that fragment is
 * still added, hands it with the chosen WallpaperManager flag to the fragment's setWallpaper on a
 * background thread.
 */
package app.wallpaper.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Executors;

public final class BitmapLoadTarget extends CustomTarget {
    /**
     * WallpaperManager flag passed through unchanged; null means both screens.
     */
    public final Integer position;
    public final WallpaperSetAsFragment fragment;

    public BitmapLoadTarget(WallpaperSetAsFragment fragment, Integer position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        if (this.fragment.isAdded()) {

            final WallpaperSetAsFragment fragment = this.fragment;
            Integer position = this.position;

            // Each delivery creates a new single-thread executor, which keeps the blocking
            // WallpaperManager call off the main thread.
            Executors.newSingleThreadExecutor().submit(() -> fragment.setWallpaper(resourceBitmap, position));
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {

    }
}
