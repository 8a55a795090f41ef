package storage;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Finds the keyboard a theme can be applied to: this app's own, once the user has enabled it. */
public final class StateReader {
    /**
     * This app's package name when it is among the enabled input methods, otherwise an empty
     * string.
     */
    public static String read(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, the keyboard counts as not enabled.
        if (imm != null) {
            for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
                if (context.getPackageName().equals(info.getPackageName())) {
                    return info.getPackageName();
                }
            }
        }
        return "";
    }
}
