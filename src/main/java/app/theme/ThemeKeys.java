package app.theme;

import android.util.SparseIntArray;

import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * The keys a theme draws an icon for: name and KeyboardIcons attribute index in pairs, so key n's
 * name sits at keys[n * 2]; iconAttributes maps each attribute index to its key number.
 */
public final class ThemeKeys {
    public static final Object[] keys = {
            "shift_key", R.styleable.KeyboardIcons_iconShiftKey,
            "delete_key", R.styleable.KeyboardIcons_iconDeleteKey,
            "settings_key", R.styleable.KeyboardIcons_iconSettingsKey,
            "space_key", R.styleable.KeyboardIcons_iconSpaceKey,
            "enter_key", R.styleable.KeyboardIcons_iconEnterKey,
            "search_key", R.styleable.KeyboardIcons_iconSearchKey,
            "tab_key", R.styleable.KeyboardIcons_iconTabKey,
            "voice_key", -1,
            "arrow_key_up", -1,
            "arrow_key_down", -1,
            "arrow_key_left", -1,
            "arrow_key_right", -1};
    public static final SparseIntArray iconAttributes = new SparseIntArray();

    static {
        for (int i = 0; i < keys.length; i += 2) {
            // Keys without an icon attribute hold -1 and are left out of iconAttributes.
            int attrIndex = (Integer) keys[i + 1];
            if (attrIndex >= 0) {
                // i / 2 is the key number; e.g. i = 8 (enter_key) gives 4.
                iconAttributes.put(attrIndex, i / 2);
            }
        }
    }
}
