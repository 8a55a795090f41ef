package app.settings;

import androidx.preference.Preference;

/** The host of the settings screens: opens the screen a clicked entry leads to. */
public interface PreferenceSelectListener {
    /**
     * Returns whether the host handled the selected entry.
     */
    boolean onPreferenceSelected(Preference preference);
}
