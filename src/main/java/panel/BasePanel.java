package panel;

import android.view.View;

/** A keyboard panel built around an inflated view. */
public abstract class BasePanel {
    /**
     * Set once; a panel never swaps its view.
     */
    public final View view;

    public BasePanel(View view) {
        this.view = view;
    }
}
