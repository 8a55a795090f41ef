package tips;

import android.view.View;

/** The copy-and-paste tip over the keyboard's toolbar; any clipboard action hides it. */
public final class TipController {
    private static final TipController INSTANCE = new TipController();
    public View tipView;

    public static TipController getInstance() {
        return INSTANCE;
    }

    public void hide() {
        if (tipView != null) {
            // The reference is dropped after hiding, so later calls do nothing until a new tip
            // view is set.
            tipView.setVisibility(View.GONE);
            tipView = null;
        }
    }
}
