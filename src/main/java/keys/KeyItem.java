package keys;

import android.graphics.Rect;

/**
 * One key of the keyboard as the themes draw it: its code, its label and whether it is held down.
 */
public class KeyItem {
    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};
    public final int code;
    public final String label;
    public boolean pressed;
    public final Rect bounds = new Rect();
    /** Bit 0x10000000: a long press types the first of moreKeys. */
    public int flags;
    public KeyItem[] moreKeys;

    public KeyItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /** Keys are the same key by code and label, pressed or not. */
    @Override
    public boolean equals(Object o) {
        // pressed, bounds and flags are left out, so changing them keeps the key's equality and
        // hash stable; hashCode uses the same code and label.
        return o instanceof KeyItem && ((KeyItem) o).code == code && android.text.TextUtils.equals(((KeyItem) o).label, label);
    }

    @Override
    public int hashCode() {
        return code * 31 + (label == null ? 0 : label.hashCode());
    }
}
