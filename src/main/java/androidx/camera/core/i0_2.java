package androidx.camera.core;

import keyboard.preview.KeyboardPreviewController;

/** The app's own posted action; kind 6: ends a preview key press and, while animating, schedules the next one. */
public final class i0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public i0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            KeyboardPreviewController preview = (KeyboardPreviewController) target;
            preview.hidePopup();
            if (preview.videoEnabled) {
                preview.mainHandler.postDelayed(preview.updateRunnable, 400 + preview.random.nextInt(800));
            }
        }
    }
}
