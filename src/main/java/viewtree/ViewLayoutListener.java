package viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

/** Runs an action once, on the first global layout of a view. */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final Runnable action;

    public ViewLayoutListener(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before the action runs, so a layout the action triggers does not
        // call it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        action.run();
    }
}
