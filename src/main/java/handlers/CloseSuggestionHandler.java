package handlers;

import android.view.View;

/** The suggestion bar's close button: hides the bar. */
public final class CloseSuggestionHandler extends BarVisibilityHandler {
    public CloseSuggestionHandler() {
        // GONE hides the bar without keeping its space.
        super(View.GONE);
    }
}
