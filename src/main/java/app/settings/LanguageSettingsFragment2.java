/*
 * Builds a preference screen that appends one entry per active input subtype, titled with its
 * locale tag, after the preferences inflated from prefs_auto_correct_settings. Clicks go to the
 * host activity, which must implement PreferenceSelectListener. The listener is set in onAttach
 * and cleared in onDetach. onCreatePreferences runs before onActivityCreated adds the generated
 * entries.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;

public class LanguageSettingsFragment2 extends PreferenceFragmentCompat {

    public PreferenceSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // PreferenceSelectListener.
        listener = (PreferenceSelectListener) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SubtypeContainer instance = SubtypeContainer.getInstance();
        // When the container or its active list is absent, only the XML preferences are shown.
        if (instance == null) return;
        ArrayList<InputSubtype> activeSubtypes = instance.activeSubtypes;
        if (activeSubtypes == null) return;
        for (InputSubtype subtype : activeSubtypes) {
            Preference preference = new Preference(getContext());
            // Every generated entry gets the same key, so only the title tells them apart.
            preference.setKey("pref_language_settings");
            preference.setTitle(subtype.localeTag);
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The listener's boolean result is returned as whether the click was handled.
                    return listener.onPreferenceSelected(preference);
                }
            });
            getPreferenceScreen().addPreference(preference);
        }

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_auto_correct_settings);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        // A zero divider height removes the lines between preference rows.
        setDividerHeight(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
