/*
 * Click listener that does nothing and returns true, reporting each click on its preference as
 * handled.
 */
package app.settings;

import androidx.preference.Preference;

public final class NoOpPreferenceClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
