package reddot;

import util.PrefStore;

/** Red dots on keyboard tabs: one shows until its tab is opened once. */
public final class RedDotManager {
    public enum RedDotType {
        RD_KB_STICKER, RD_KB_EMOTION
    }

    public static boolean hasRedDot(RedDotType type) {
        // The key is built from the enum name, so renaming a constant shows its dot again. An
        // unseen type has a dot.
        return !PrefStore.getBoolean("pref_red_dot_seen_" + type.name(), false);
    }

    public static void dismiss(RedDotType type) {
        PrefStore.putBoolean("pref_red_dot_seen_" + type.name(), true);
    }
}
