/*
 * Keeps one resizer at a time: show dismisses the previous one, then adds the new frame filling
 * the popup container, or the keyboard's parent when there is none.
 */
package resize;

import android.view.View;
import android.view.ViewGroup;

import app.keyboard.support.KeyboardBoards;

/** Shows one keyboard resizer at a time, over the keyboard in the keyboard's pop-up layer. */
public final class ResizeController {
    public static final ResizeController instance = new ResizeController();
    private OneHandedResizer current;

    public void show(View keyboard, OneHandedResizer resizer) {
        if (current != null) {
            current.dismiss();
        }
        ViewGroup layer = KeyboardBoards.getPopupContainer();
        if (layer == null) {
            // The fallback needs the keyboard to have a ViewGroup parent.
            layer = (ViewGroup) keyboard.getParent();
        }
        current = resizer;
        layer.addView(resizer.frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
