/*
 * Maps the keypress volume, a float fraction, to the seek bar's integer percent. getValue
 * multiplies DictStore's volume by 100, saveValue divides by 100 before storing a float, and the
 * default comes from the keypress_volumes resource array. While the bar moves, onValueChanged
 * plays the standard keypress sound at the chosen volume.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.preference.SeekBarPreference;

import util.ErrorLogger;
import settings.DictStore;
import resutil.ResourceUtils;
import services.ServiceManager;
import services.ServiceType;

public final class KeypressVolumePrefAdapter implements SeekBarPreference.Listener {
    public final SharedPreferences preferences;
    public final Resources resources;
    public final AudioManager audioManager;

    public KeypressVolumePrefAdapter(SharedPreferences preferences, Resources resources, AudioManager audioManager) {
        this.preferences = preferences;
        this.resources = resources;
        this.audioManager = audioManager;
    }

    @Override
    public int getValue() {
        DictStore keyboard = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        keyboard.getKeypressVolume();
        // The cast truncates, so 0.555 gives 55; a negative stored volume stays negative and is
        // labelled as the system default.
        return (int) ((keyboard.getKeypressVolume()) * 100);
    }

    @Override
    public void saveValue(int i, String s) {
        // Stored as a fraction, so 40 on the bar is saved as 0.4f.
        preferences.edit().putFloat(s, i / 100f).apply();
    }

    @Override
    public void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public int getDefaultValue() {
        float value = 0;
        // Any lookup or parse failure is logged and leaves value at 0, which makes the default 0
        // percent.
        try {
            value = Float.parseFloat(ResourceUtils.findDefaultValue(
                    resources,
                    R.array.keypress_volumes));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return (int) (value * 100);
    }

    @Override
    public String formatValue(int i) {
        // Negative values stand for the system default volume instead of a number.
        if (i < 0) {
            return resources.getString(R.string.settings_system_default);
        }
        return Integer.toString(i);
    }

    @Override
    public void onValueChanged(int i) {
        audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, i / 100f);
    }
}
