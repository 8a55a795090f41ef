package menuitem;

import android.content.Context;
import android.preference.PreferenceManager;

/** A menu entry that turns a setting on or off; the checker reads its state, prefKey (if set) stores it. */
public final class SwitchItem extends MenuItem {
    public interface Checker {
        boolean isChecked();
    }

    public interface Listener {
        void onSwitch(SwitchItem item);
    }

    private final Context context;
    public boolean checked;
    public int iconOn;
    public int iconOff;
    public String prefKey;
    public Checker checker;
    public Listener listener;

    public SwitchItem(Context context) {
        this.context = context;
    }

    /** Flips the state read from the checker, stores it and tells the listener. */
    public void toggle() {
        // When a checker is set, it is the source of truth and checked only mirrors it. If the
        // checker reports true, checked becomes false.
        checked = !(checker != null ? checker.isChecked() : checked);
        if (prefKey != null) {
            // With no prefKey nothing is stored. apply writes in the background.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(prefKey, checked).apply();
        }
        // Updated here too, so the icon is right even before the menu rebinds.
        setIcon(checked ? iconOn : iconOff);
        if (listener != null) {
            listener.onSwitch(this);
        }
    }
}
