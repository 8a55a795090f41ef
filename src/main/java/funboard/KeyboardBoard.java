package funboard;

import android.view.ViewGroup;

import app.keyboard.support.KeyboardBoards;
import component.BaseComponent;

/** Keeps a full-board panel as tall as the keyboard it stands in for, checked each time it shows. */
public final class KeyboardBoard extends BaseComponent {
    public void onShow() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = KeyboardBoards.getKeyboardHeight();
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
