package status;

import util.PrefStore;

/** Red-dot state of the places that show new content: 1 while there is something not seen yet. */
public final class ThemeStatus {
    public enum ThemeSource {
        RD_KB_THEME
    }

    public static int getStatus(ThemeSource source) {
        // Key is "red_dot_" plus the enum name, e.g. "red_dot_RD_KB_THEME"; unset reads 0.
        return PrefStore.getInt("red_dot_" + source.name(), 0);
    }
}
