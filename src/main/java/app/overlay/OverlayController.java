package app.overlay;

import android.view.View;

/** An effect layer drawn over the keys; shown only while the keyboard is in use. */
public final class OverlayController {
    private final View overlayView;

    public OverlayController(View overlayView) {
        this.overlayView = overlayView;
    }

    public void onResume() {
        overlayView.setVisibility(View.VISIBLE);
    }

    public void onPause() {
        // GONE rather than INVISIBLE, so the hidden layer takes no layout space.
        overlayView.setVisibility(View.GONE);
    }
}
