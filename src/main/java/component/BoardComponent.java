package component;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/** A panel of the keyboard window, created and stacked by app.panel.PanelStack. */
public abstract class BoardComponent {
    public View view;

    public void onCreate(Intent intent) {
    }

    /**
     * Nothing here stores the result in view; subclasses keep it themselves.
     */
    public abstract View createView(ViewGroup container);

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }

    /** Panels reporting 0 are kept for reuse when they leave the stack. */
    public int getTabIndex() {
        // -1 by default, so a panel is not kept for reuse unless it overrides this.
        return -1;
    }

    public boolean isShowing() {
        // Needs a view, a parent, and VISIBLE itself; INVISIBLE and GONE both count as hidden, and
        // a hidden parent is not checked.
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    public int getDisplayMode() {
        return 0;
    }

    /** True when the panel handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }
}
