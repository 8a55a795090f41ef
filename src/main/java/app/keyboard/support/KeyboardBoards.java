package app.keyboard.support;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

/** The keyboard's boards; keyboardView is the one showing, null while the keyboard is hidden. */
public final class KeyboardBoards {
    public static KeyboardView keyboardView;

    public static KeyboardView getKeyboardView() {
        return keyboardView;
    }
}
