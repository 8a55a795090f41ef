package handlers;

import android.view.View;

/** The toolbar button: brings the suggestion bar back. */
public final class ToolbarHandler extends BarVisibilityHandler {
    public ToolbarHandler() {
        super(View.VISIBLE);
    }
}
