/*
 * Supplies and stores the vibration duration for a SeekBarPreference. Reads and the default come
 * from DictStore, using the preferences and resources given at construction. Saves and removals
 * edit those preferences under the key the seek bar provides. Each time the slider stops, the
 * value is also passed to CloudSyncManager. Labels show a negative value as the system default and
 * any other value in milliseconds.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.preference.SeekBarPreference;
import settings.DictStore;
import sync.CloudSyncManager;

public final class VibrationDurationProvider implements SeekBarPreference.Listener {
    public final SharedPreferences preferences;
    public final Resources resources;

    public VibrationDurationProvider(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public final String formatValue(int value) {
        // For example, -1 shows the system default label, and 30 fills the milliseconds format
        // with "30".
        if (value < 0) {
            return resources.getString(R.string.settings_system_default);
        }
        return resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
    }

    @Override
    public final void onValueChanged(int value) {
        // This is called when the slider stops, separately from saveValue, which writes the
        // preference.
        CloudSyncManager.getInstance().setVibrationDuration(value);
    }

    @Override
    public final int getValue() {
        return DictStore.getVibrationDuration(preferences, resources);
    }

    @Override
    public final void saveValue(int value, String key) {
        // apply() updates the in-memory preferences right away and writes to disk asynchronously.
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public final int getDefaultValue() {
        return DictStore.getDefaultVibrationDuration(resources);
    }

    @Override
    public final void removeValue(String key) {
        // After removal, getValue falls back to whatever DictStore derives when the key is absent.
        preferences.edit().remove(key).apply();
    }
}
