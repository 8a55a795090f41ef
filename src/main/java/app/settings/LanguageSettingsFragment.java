/*
 * Shows language settings from an XML resource and adds two persisted preferences whose keys start
 * with keyPrefix: an auto-correction threshold list and a next-word prediction checkbox. The
 * checkbox is enabled only while the threshold value differs from the "off" index string. A
 * shared-preference listener repeats this check whenever the threshold key changes. keyPrefix has
 * to be set before onActivityCreated; if it is null, string concatenation makes the keys begin
 * with "null".
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.preference.SeekBarPreference;

import app.startup.AppContext;

public class LanguageSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ListPreference thresholdPreference;
    public CheckBoxPreference nextWordPreference;
    public String keyPrefix;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_language_settings);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        thresholdPreference = new ListPreference(getContext());
        thresholdPreference.setKey(keyPrefix + "_auto_correction_threshold");
        thresholdPreference.setPersistent(true);
        thresholdPreference.setTitle(R.string.auto_correction);
        thresholdPreference.setEntries(R.array.auto_correction_threshold_modes);
        thresholdPreference.setEntryValues(R.array.auto_correction_threshold_mode_indexes);
        // Sets the second entry value as the shown value before the preference is added to the
        // screen.
        thresholdPreference.setValueIndex(1);
        thresholdPreference.setSummary(R.string.auto_correction_summary);
        getPreferenceScreen().addPreference(thresholdPreference);

        nextWordPreference = new CheckBoxPreference(getContext());
        nextWordPreference.setKey(keyPrefix + "_next_word_prediction");
        nextWordPreference.setPersistent(true);
        nextWordPreference.setTitle(R.string.bigram_prediction);
        nextWordPreference.setSummary(R.string.bigram_prediction_summary);
        // Must run after thresholdPreference is set up, because it reads that preference's current
        // value.
        updateNextWordEnabled();
        getPreferenceScreen().addPreference(nextWordPreference);


        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        // Registering here lets later threshold changes toggle the checkbox through
        // onSharedPreferenceChanged.
        sp.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        setDividerHeight(0);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // SeekBar preferences open their own dialog, and every other type falls through to the
        // default dialog handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences p, String key) {
        // Only the threshold key is acted on; changes to any other key, including the checkbox
        // key, are ignored.
        if (key.equals(keyPrefix + "_auto_correction_threshold")) {
            updateNextWordEnabled();
        }
    }

    public final void updateNextWordEnabled() {
        String off = AppContext.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_off);
        String value = thresholdPreference.getValue();
        // For example, a value equal to the off index string disables the checkbox, and any other
        // value enables it.
        boolean nextWordEnabled = !value.equals(off);
        nextWordPreference.setEnabled(nextWordEnabled);
    }

}
