/*
 * Caches a height taken from the keyboard and sets it on the component's view, changing layout
 * params only when they are missing or differ.
 */
package boardsize;

import android.view.ViewGroup;

import app.keyboard.support.KeyboardBoards;
import component.BaseComponent;

/** Gives a board panel the keyboard's height; clearSize makes the next applyBoard measure it again. */
public final class KeyboardBoard extends BaseComponent {
    private int height;

    public void clearSize() {
        height = 0;
    }

    public void applyBoard() {
        if (view == null) {
            return;
        }
        if (height <= 0) {
            height = KeyboardBoards.getKeyboardHeight();
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets full width and the cached height.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
