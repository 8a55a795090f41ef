package app.keyboard.support;

import android.content.Context;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.startup.AppContext;

/** The keyboard's boards; keyboardView is the one showing, null while the keyboard is hidden. */
public final class KeyboardBoards {
    public static KeyboardView keyboardView;

    public static KeyboardView getKeyboardView() {
        return keyboardView;
    }

    /** The running keyboard, else the application. */
    public static Context getContext() {
        return LatinIME.instance != null ? LatinIME.instance : AppContext.getInstance().getContext();
    }

    public static void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static int getKeyboardHeight() {
        return keyboardView == null ? 0 : keyboardView.getHeight();
    }

    public static int getKeyboardWidth() {
        return keyboardView == null ? 0 : keyboardView.getWidth();
    }
}
