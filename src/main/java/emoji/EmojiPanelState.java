package emoji;

import util.PrefStore;

/** Whether the emoji panel is in use; update() stores it so it outlives the keyboard process. */
public final class EmojiPanelState {
    public static boolean active;

    public static void update() {
        // Changing active alone is not saved until this method runs.
        PrefStore.putBoolean("pref_emoji_panel_active", active);
    }
}
