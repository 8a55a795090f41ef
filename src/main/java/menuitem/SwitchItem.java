package menuitem;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

/** A menu entry that switches a setting on and off; its state comes from the checker. */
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
    /** When set, the state is also stored as a boolean preference under this key. */
    public String prefKey;
    public Checker checker;
    public Listener listener;

    public SwitchItem(Context context) {
        this.context = context;
    }

    /** Reads the current state, for showing the entry. */
    public void refresh() {
        checked = checker.isChecked();
        icon = checked ? iconOn : iconOff;
    }

    @Override
    public void onClick(View view) {
        checked = !checked;
        icon = checked ? iconOn : iconOff;
        if (!TextUtils.isEmpty(prefKey)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(prefKey, checked).apply();
        }
        listener.onSwitch(this);
    }
}
