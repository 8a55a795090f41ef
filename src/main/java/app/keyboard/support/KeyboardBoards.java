package app.keyboard.support;

import android.content.Context;
import android.widget.Toast;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.startup.AppContext;

/** The keyboard's boards; keyboardView is the one showing, null while the keyboard is hidden. */
public final class KeyboardBoards {
    public static KeyboardView keyboardView;

    public static KeyboardView getKeyboardView() {
        return keyboardView;
    }

    /** The showing keyboard's height, or a quarter of the screen while it is hidden. */
    public static int getKeyboardHeight() {
        if (keyboardView != null && keyboardView.getHeight() > 0) {
            return keyboardView.getHeight();
        }
        return AppContext.getInstance().getContext().getResources().getDisplayMetrics().heightPixels / 4;
    }

    public static void showToast(int resId) {
        Context context = AppContext.getInstance().getContext();
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
