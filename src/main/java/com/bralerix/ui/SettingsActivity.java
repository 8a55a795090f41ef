/*
 * Hosts the settings fragments in one container under a title bar with a back icon.
 * SettingsFragment is shown first. Picks reported through onPreferenceSelected swap in the
 * advanced settings or a language's settings on the back stack, so back returns to the earlier
 * screen.
 */
package com.bralerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.settings.AdvancedSettingsFragment;
import app.settings.LanguageSettingsFragment;
import app.settings.PreferenceSelectListener;
import app.settings.SettingsFragment;

/** Hosts the keyboard settings, the advanced settings and a language's settings. */
public class SettingsActivity extends AppCompatActivity implements PreferenceSelectListener {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.title_preferences);
        // Delegates to the back handling, so the icon pops a nested settings screen before closing
        // the activity.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only on a first start, because after a recreation the fragment manager restores the
        // shown fragment and its back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onPreferenceSelected(Preference preference) {
        Fragment fragment;
        if ("pref_advanced_settings".equals(preference.getKey())) {
            fragment = new AdvancedSettingsFragment();
        } else if ("pref_language_settings".equals(preference.getKey())) {
            LanguageSettingsFragment languageFragment = new LanguageSettingsFragment();
            // The language fragment gets the preference's title as its keyPrefix, so each
            // language's settings are keyed by that title.
            languageFragment.keyPrefix = String.valueOf(preference.getTitle());
            fragment = languageFragment;
        } else {
            // Any other key is reported as not handled and no fragment is shown.
            return false;
        }
        // Replacing on the back stack lets back return to the main settings, and replace rather
        // than add keeps one fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, fragment)
                .addToBackStack(null).commit();
        return true;
    }

    /** Tells the keyboard to reload its settings. */
    public void onSettingsChanged() {
        // A local broadcast only reaches receivers inside this app's process that registered for
        // this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_keyboard"));
    }
}
