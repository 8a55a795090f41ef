/*
 * Connects a seek-bar preference to the long-press key timeout. The current value comes from the
 * DictStore settings service, and the default and the millisecond label come from resources. A
 * chosen value is written to SharedPreferences under the preference's key and also to the
 * service's timeout field. onValueChanged does nothing, so dragging has no live effect.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.preference.SeekBarPreference;

import settings.DictStore;
import services.ServiceManager;
import services.ServiceType;

public final class DefaultTimeoutPrefAdapter implements SeekBarPreference.Listener {
    public final SharedPreferences preferences;
    public final Resources resources;

    public DefaultTimeoutPrefAdapter(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public int getValue() {
        return ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).getLongPressTimeout();
    }

    @Override
    public void saveValue(int i, String s) {
        // apply() persists asynchronously, while the direct field write gives the settings service
        // the new timeout at once.
        preferences.edit().putInt(s, i).apply();
        ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).timeout = i;
    }

    @Override
    public void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public int getDefaultValue() {
        return resources.getInteger(R.integer.config_default_longpress_key_timeout);
    }

    @Override
    public String formatValue(int i) {
        // The number is inserted into the milliseconds unit string; for example, 300 becomes that
        // string formatted with "300".
        return resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(i));
    }

    @Override
    public void onValueChanged(int i) {
    }
}
