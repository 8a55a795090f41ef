package input;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

/** Options an editor passes to the keyboard in EditorInfo.privateImeOptions. */
public final class FeatureFlags {
    /** True when the editor's private options hold key, prefixed with "packageName." when given. */
    public static boolean hasPrivateOption(String packageName, String key, EditorInfo editorInfo) {
        if (editorInfo == null || TextUtils.isEmpty(editorInfo.privateImeOptions)) {
            return false;
        }
        // With package "pkg" and key "k", the option looked for is "pkg.k".
        String option = packageName == null ? key : packageName + "." + key;
        for (String s : editorInfo.privateImeOptions.split(",")) {
            // Options are comma-separated, each trimmed and matched exactly.
            if (s.trim().equals(option)) {
                return true;
            }
        }
        return false;
    }
}
