/*
 * Tests input types by masking out the flags and comparing class plus variation against fixed
 * pairs.
 */
package input;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/** Classifies an editor's input type. */
public final class InputTypeUtils {
    public static boolean isPasswordInputType(int inputType) {
        // Masking drops flags such as TYPE_TEXT_FLAG_MULTI_LINE, so a multi-line password field
        // still matches.
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static boolean isVisiblePasswordInputType(int inputType) {
        // Visible passwords are tested apart; isPasswordInputType does not match them.
        return (inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /** The editor's own action id, else the action of its IME options. */
    public static int getImeActionId(EditorInfo info) {
        // An actionId of 0 means none was set, so the result falls back to the action in
        // imeOptions, such as IME_ACTION_DONE.
        return info.actionId != 0 ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION;
    }
}
