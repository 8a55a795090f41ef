package tasks;

import app.ui.wallpaper.WallpaperPreviewFragment;

/** Posted work for a screen; kind 7 loads the next page of the wallpaper feed. */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; for kind 7 target has to be a WallpaperPreviewFragment or the
        // cast throws.
        if (kind == 7) {
            ((WallpaperPreviewFragment) target).loadData();
        }
    }
}
