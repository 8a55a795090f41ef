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

    /** The showing keyboard's height, or a quarter of the screen while it is hidden. */
    public static int getKeyboardHeight() {
        if (keyboardView != null && keyboardView.getHeight() > 0) {
            return keyboardView.getHeight();
        }
        return AppContext.getInstance().getContext().getResources().getDisplayMetrics().heightPixels / 4;
    }

    public static int getKeyboardWidth() {
        return keyboardView == null ? 0 : keyboardView.getWidth();
    }

    public static void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
