package keys;

/**
 * One key of the keyboard as the themes draw it: its code, its label and whether it is held down.
 */
public class KeyItem {
    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};
    public final int code;
    public final String label;
    public boolean pressed;

    public KeyItem(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
