package tasks;

import android.graphics.drawable.Drawable;

import keyboard.preview.KeyboardPreviewController;
import parallax.ParallaxConfig;

/** Loads the theme's parallax image off the UI thread, then hands it to the preview's parallax controller. */
public final class ViewTask implements Runnable {
    public final KeyboardPreviewController preview;

    public ViewTask(KeyboardPreviewController preview, int kind) {
        this.preview = preview;
    }

    @Override
    public void run() {
        ParallaxConfig config = preview.theme.assets.parallaxConfig;
        // Loads on the calling thread, so post this task off the UI thread.
        Drawable image = preview.theme.loadDrawable(config.image);
        // Set before the image is handed over, even when no image loaded.
        preview.parallaxConfig = config;
        preview.mainHandler.post(() -> {
            // A null image or a missing media controller at posting time skips the update.
            if (image != null && preview.mediaController != null) {
                preview.mediaController.setImage(config, image);
            }
        });
    }
}
