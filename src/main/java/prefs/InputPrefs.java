/*
 * Reads the comma long-press setting from the shared preference store.
 */
package prefs;

import util.PrefStore;

public final class InputPrefs {
    public static boolean isCommaLongPressEnabled() {
        return PrefStore.getBoolean("comma_long_press");
    }
}
