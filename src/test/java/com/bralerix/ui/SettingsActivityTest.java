/*
 * Drives the settings screen through its preference fragments. Toggling the popup preference must
 * update both the DictStore field and the value stored in SharedPreferences. Clearing typing data
 * from the advanced screen must ask through a dialog and then show a toast.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.AdvancedSettingsFragment;
import app.settings.SettingsFragment;
import dialog.ClearDataDialog;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void popupSwitchChangesTheKeyboardSetting() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(com.ikeyboard.theme.red.heartbeat.live.R.id.settings_container);
        // The DictStore that the settings write to is fetched from ServiceManager, so the test can
        // see what the click changes.
        DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        CheckBoxPreference popup = fragment.findPreference("popup_on");
        assertTrue(popup.isChecked());
        // popup_on starts checked. One click turns it off, stored as 0 in popupOn and as false
        // under the same preference key.
        popup.performClick();
        assertEquals(0, dictStore.popupOn);
        assertFalse(dictStore.preferences.getBoolean("popup_on", true));
    }

    @Test
    public void clearingTypingDataAsksFirst() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(com.ikeyboard.theme.red.heartbeat.live.R.id.settings_container);
        ((PreferenceScreen) settings.findPreference("pref_advanced_settings")).performClick();
        // Opening the advanced screen replaces the fragment in settings_container. Idling lets
        // that transaction run before the container is read again.
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedSettingsFragment advanced = (AdvancedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(com.ikeyboard.theme.red.heartbeat.live.R.id.settings_container);
        advanced.findPreference("pref_clear_typing_data").performClick();
        ClearDataDialog dialog = (ClearDataDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming must dismiss the dialog and report the clearing through the toast text
        // checked below.
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Typing data cleared", ShadowToast.getTextOfLatestToast());
    }
}
