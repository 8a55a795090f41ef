package layout;

/** The key area's layout mode: 0 normal; 2 is logged as the "kl" layout. */
public final class KeyboardLayout {
    public static final KeyboardLayout instance = new KeyboardLayout();
    public int layoutMode;
}
