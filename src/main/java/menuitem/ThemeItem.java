package menuitem;

/** The menu's theme entry; a red dot marks new themes. */
public final class ThemeItem extends MenuItem {
    public interface Listener {
    }

    public Listener listener;
    public Object extra;
    public int style;
    /**
     * The menu shows its badge only while this is true.
     */
    public boolean showRedDot;
}
