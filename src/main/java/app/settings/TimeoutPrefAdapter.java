/*
 * Connects a seek-bar preference to the vibration duration. The current and default values come
 * from DictStore helpers reading prefs and resources, and the raw integer is saved under the
 * preference's key. Negative values are labelled as the system default and others in milliseconds.
 * While the bar moves, each value is passed to CloudSyncManager.applyDelay.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.preference.SeekBarPreference;

import sync.CloudSyncManager;
import settings.DictStore;

public final class TimeoutPrefAdapter implements SeekBarPreference.Listener {
    public final SharedPreferences preferences;
    public final Resources resources;

    public TimeoutPrefAdapter(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public int getValue() {
        return DictStore.getVibrationDuration(preferences, resources);
    }

    @Override
    public void saveValue(int i, String s) {
        // Only the preference file is written; no in-memory field is updated here.
        preferences.edit().putInt(s, i).apply();
    }

    @Override
    public void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public int getDefaultValue() {
        return DictStore.getDefaultVibrationDuration(resources);
    }

    @Override
    public String formatValue(int i) {
        // For example, -1 shows the system default label, while 20 shows the milliseconds string
        // with "20".
        if (i < 0) {
            return resources.getString(R.string.settings_system_default);
        }
        return resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(i));
    }

    @Override
    public void onValueChanged(int i) {
        CloudSyncManager.getInstance().applyDelay(i);
    }
}
