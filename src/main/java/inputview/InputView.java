package inputview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The text-entry strip shown over the input board; dismissing takes it off the board. */
public class InputView extends FrameLayout {
    public InputView(Context context) {
        super(context);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        // Already off the board: there is nothing to remove, so a second dismiss does nothing.
        if (parent != null) parent.removeView(this);
    }
}
