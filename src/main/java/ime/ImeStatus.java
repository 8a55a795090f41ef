package ime;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import util.FeatureGate;

/** Whether this app's keyboard is enabled in the system and whether it is the selected one. */
public final class ImeStatus {
    public static boolean isEnabled(Context context, InputMethodManager imm) {
        // A null manager counts as not enabled.
        if (imm == null) {
            return false;
        }
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            // Any enabled input method from this package counts as this keyboard.
            if (info.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSelected(Context context, InputMethodManager imm) {
        // The result comes from the feature gate alone.
        return FeatureGate.isEnabled(context);
    }
}
