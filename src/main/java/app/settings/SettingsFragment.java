/*
 * Runs the keyboard's settings screen on top of the fragment's SharedPreferences.
 * onCreatePreferences inflates the XML, caches three checkboxes and registers the fragment as a
 * change listener, which onDestroy removes. It hides options based on config and service
 * availability and attaches a VibrationDurationProvider to the duration slider. Every stored
 * change passes through onSharedPreferenceChanged. That method turns booleans into on/off and 1/0,
 * logs analytics and copies chosen values into the DictStore service, then requests a backup,
 * resyncs the checkboxes and may reload the keyboard. The host context must implement
 * PreferenceSelectListener, because onAttach casts it to that type.
 */
package app.settings;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import settings.DictStore;
import services.ServiceManager;
import services.ServiceType;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;
import sync.CloudSyncManager;
import app.subtype.SubtypeDefaults;
import analytics3.AnalyticsTracker;
import emoji.EmojiKeyUtils;
import app.startup.AppContext;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onAttach and cleared in onDetach. Clicks on the advanced settings group are forwarded
     * to it.
     */
    public PreferenceSelectListener listener;
    /**
     * Cached once the XML is inflated. Each is null if its key is missing from the XML.
     */
    public CheckBoxPreference vibrateOnPreference;
    public CheckBoxPreference voiceInputPreference;
    public CheckBoxPreference autoCorrectionPreference;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be inflated before any findPreference call below, or each lookup returns
        // null.
        addPreferencesFromResource(R.xml.prefs_compat);

        vibrateOnPreference = (CheckBoxPreference) findPreference("vibrate_on");
        voiceInputPreference = (CheckBoxPreference) findPreference("pref_voice_input_key");
        autoCorrectionPreference = (CheckBoxPreference) findPreference("auto_correction");

        Resources res = getResources();
        // onResume later reads SubtypeDefaults.instance to decide whether voice input stays on
        // screen.
        SubtypeDefaults.init(getActivity());
        CloudSyncManager.getInstance().refresh();
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        // From here on, each write to these preferences calls onSharedPreferenceChanged until
        // onDestroy unregisters it.
        sp.registerOnSharedPreferenceChangeListener(this);
        PreferenceGroup generalSettings = (PreferenceGroup) findPreference("general_settings");
        boolean voiceKeyEnabled = res.getBoolean(R.bool.config_enable_show_voice_key_option);
        // If the device config turns off the voice key option, its checkbox is taken out of the
        // general group.
        if (!voiceKeyEnabled) {
            generalSettings.removePreference(voiceInputPreference);
        }

        SeekBarPreference vibrationDurationSettings = (SeekBarPreference) findPreference("pref_vibration_duration_settings");
        // The slider may be absent from the XML, so the value source is only attached when it
        // exists.
        if (vibrationDurationSettings != null) {
            vibrationDurationSettings.setValueProxy(new VibrationDurationProvider(sp, res));
        }

        // Runs after the slider is wired, so its enabled state starts out matching the vibrate
        // setting.
        syncPreferenceStates();

        CheckBoxPreference selectorBar = (CheckBoxPreference) findPreference("pref_selector_bar");
        CheckBoxPreference pushKey = (CheckBoxPreference) findPreference("pref_push_key");
        PreferenceGroup advancedSettings = (PreferenceGroup) findPreference("pref_advanced_settings");
        // The return value of the host listener decides whether the click counts as handled.
        advancedSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
                return listener.onPreferenceSelected(preference);
            }
        });
        String description = getString(R.string.prefs_sticker2_description);
        int length = description.length();
        if (length > 1 && description.endsWith(".")) {
            description = description.substring(0, length - 1);
        }
        // When CloudSyncManager reports it is not available, the vibrate checkbox is removed.
        // setCheckBoxState("vibrate_on", ...) then has nothing to update.
        if (!CloudSyncManager.getInstance().isAvailable()) {
            generalSettings.removePreference(vibrateOnPreference);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Vibrate and sound are read again from DictStore on every resume, so the boxes show its
        // current state and not only the stored XML value.
        DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        setCheckBoxState("vibrate_on", dictStore.isVibrateOn());
        setCheckBoxState("sound_on", DictStore.isSoundOn());
        EventLogger.logEvent(AppContext.getInstance().getContext(), "settings", "show", "page");
        if (!SubtypeDefaults.instance.isEnabled()) {
            getPreferenceScreen().removePreference(voiceInputPreference);
        }
        // The checked state is not stored directly. It is derived from the threshold by
        // updateAutoCorrectionState.
        autoCorrectionPreference.setVisible(true);
        updateAutoCorrectionState();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences data, String key) {
        ServiceType serviceType = ServiceType.SERVICE_SETTING;
        FragmentActivity activity = getActivity();
        // Without an activity there is nothing to notify and nothing to back up, so the change is
        // dropped entirely.
        if (activity == null) {
            Log.w("SettingsFragment", "onSharedPreferenceChanged called before activity starts.");
            return;
        }
        // This key skips everything, including the backup request and the resync below.
        if (key.equals("PREF_SHARE_FILE_NAME")) {
            return;
        }
        // Any exception in the reporting block is printed and swallowed, so the backup and resync
        // below still run. One example is a NullPointerException when the key was removed and
        // getAll() has no value for it.
        try {
            // These keys are not user-facing toggles and are not reported
            if (!key.equals("pref_keyboard_layout")
                    && !key.equals("emoji_recent_keys")
                    && !key.startsWith("pref_keyboard_font")
                    && !key.equals("pref_apktheme_package_name")
                    && !key.equals("last_user_dictionary_write_time")) {
                // Booleans become "true" or "false" here. Other types keep their text form with
                // intValue 0. For example, Boolean true gives "on" and 1, and Integer 30 gives
                // "30" and 0.
                String strValue = data.getAll().get(key).toString();
                int intValue;
                if (strValue.equals("true")) {
                    strValue = "on";
                    intValue = 1;
                } else {
                    if (strValue.equals("false")) {
                        strValue = "off";
                    }
                    intValue = 0;
                }
                DictStore dictStore = (DictStore) ServiceManager.getService(serviceType);
                // Keys not listed are only converted, with nothing logged or stored.
                switch (key) {
                    case "vibrate_on":
                        getActivity();
                        EventLogger.logEvent("settings", "vibrate_on", "item", "n", strValue);
                        // Both the DictStore field and the DictStore's own preferences are
                        // written, so they stay in step.
                        dictStore.vibrateOn = intValue;
                        dictStore.preferences.edit().putBoolean("vibrate_on", intValue != 0).apply();
                        sendSettingsEvent("vibrate_on", strValue);
                        break;
                    case "sound_on":
                        getActivity();
                        EventLogger.logEvent("settings", "sound_on", "item", "n", strValue);
                        dictStore.setSoundEnabled(intValue != 0);
                        break;
                    case "popup_on":
                        getActivity();
                        EventLogger.logEvent("settings", "popup_on", "item", "n", strValue);
                        dictStore.popupOn = intValue;
                        dictStore.preferences.edit().putBoolean("popup_on", intValue != 0).apply();
                        break;
                    case "pref_emoji_key":
                        getActivity();
                        EventLogger.logEvent("settings", "pref_emoji_key", "item", "n", strValue);
                        break;
                    case "pref_push_key":
                        getActivity();
                        EventLogger.logEvent("settings", "pref_push_key", "item", "n", strValue);
                        break;
                    case "gesture_input":
                        getActivity();
                        EventLogger.logEvent("settings_adv_settings", "gesture_input", "item", "n", strValue);
                        break;
                    case "pref_number_input_key":
                        // Only the static flag is updated here. The keyboard reload for this key
                        // happens after the try block.
                        DictStore.numberInputKeyEnabled = intValue != 0;
                        getActivity();
                        EventLogger.logEvent("settings", "pref_number_input_key", "item", "n", strValue);
                        break;
                    case "pref_selector_bar":
                        // Unlike the other toggles, the selector bar is not logged.
                        DictStore.selectorBarEnabled = intValue != 0;
                        break;
                    case "auto_correction":
                        getActivity();
                        // Both analytics calls use the name "correction" rather than the
                        // preference key.
                        EventLogger.logEvent("settings", "correction", "item", "n", strValue);
                        sendSettingsEvent("correction", strValue);
                        // The checkbox already holds its new value when its write reaches this
                        // listener.
                        if (autoCorrectionPreference.isChecked()) {
                            // Restore the threshold that was in use before auto-correction was turned off
                            Context context = AppContext.getInstance().getContext();
                            String enabledThreshold = context.getString(R.string.auto_correction_threshold_mode_index_modest);
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            // If no earlier value has been stored, the modest threshold index is
                            // restored.
                            String userThreshold = preferences.getString("previous_auto_correct_status", enabledThreshold);
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putString("auto_correction_threshold", userThreshold)
                                    .apply();
                            updateAutoCorrectionState();
                        } else {
                            Context context2 = AppContext.getInstance().getContext();
                            // Turning the box off stores the threshold index that means off.
                            // updateAutoCorrectionState reads this back as unchecked.
                            String disabledThreshold = context2.getString(R.string.auto_correction_threshold_mode_index_off);
                            PreferenceManager.getDefaultSharedPreferences(context2)
                                    .edit()
                                    .putString("auto_correction_threshold", disabledThreshold)
                                    .apply();
                            updateAutoCorrectionState();
                        }
                        break;
                    case "auto_correction_threshold":
                        // A threshold written from anywhere else brings the checkbox back in line
                        // with it.
                        updateAutoCorrectionState();
                        break;
                    case "auto_cap":
                        getActivity();
                        EventLogger.logEvent("settings", "auto_cap", "item", "n", strValue);
                        dictStore.autoCap = intValue;
                        dictStore.preferences.edit().putBoolean("auto_cap", intValue != 0).apply();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A backup is requested for every key that gets past the early returns, including the
        // unreported ones.
        new BackupManager(activity).dataChanged();
        Resources res = getResources();
        // Checkboxes are refreshed from DictStore after each change.
        syncPreferenceStates();
        DictStore dictStore = (DictStore) ServiceManager.getService(serviceType);
        // The size flag and keyboard reload depend on the key only, not on whether the try block
        // succeeded.
        if (key.equals("keyboard_size_setting")) {
            dictStore.keyboardSizeChanged = true;
        } else if (key.equals("pref_emoji_key")) {
            EmojiKeyUtils.reloadKeyboard();
        } else if (key.equals("pref_number_input_key") || key.equals("pref_selector_bar")) {
            dictStore.keyboardSizeChanged = true;
            EmojiKeyUtils.reloadKeyboard();
            LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(new Intent("action_refresh_keyboard"));
        }
        // Only a SettingsActivity host is told that settings changed. Other hosts are not
        // notified.
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).onSettingsChanged();
        }
    }

    /**
     * Copies vibrate and sound state from DictStore into their checkboxes. The duration slider is
     * enabled only while vibration is on.
     */
    public final void syncPreferenceStates() {
        DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        boolean isVibrateOn = dictStore.isVibrateOn();
        setCheckBoxState("vibrate_on", isVibrateOn);
        Preference vibrationDurationSettings = findPreference("pref_vibration_duration_settings");
        if (vibrationDurationSettings != null) {
            vibrationDurationSettings.setEnabled(isVibrateOn);
        }
        Preference p2 = findPreference("pref_vibration_duration_settings");
        if (p2 != null) {
            // With this flag set, the slider's view is drawn disabled whenever it is disabled.
            p2.setShouldDisableView(true);
        }
        boolean isSoundOn = DictStore.isSoundOn();
        setCheckBoxState("sound_on", isSoundOn);
    }


    /**
     * The event name is "settings_" plus the key, with the value under "n". For example,
     * ("correction", "off") logs "settings_correction" with n=off.
     */
    public final void sendSettingsEvent(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("n", value);
        AnalyticsTracker.getInstance().logEvent("settings_" + key, bundle);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // PreferenceSelectListener.
        this.listener = (PreferenceSelectListener) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreatePreferences, so changes stop reaching a destroyed
        // fragment.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment leaves it.
        this.listener = null;
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Seek bars open their own dialog, and every other preference goes through the default
        // handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * The box is checked exactly when the stored threshold differs from the off index. If nothing
     * is stored, the modest index is passed as the default.
     */
    public final void updateAutoCorrectionState() {
        Context context = AppContext.getInstance().getContext();
        String offThreshold = context.getString(R.string.auto_correction_threshold_mode_index_off);
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        String defaultThreshold = context.getString(R.string.auto_correction_threshold_mode_index_modest);
        String userThreshold = DictStore.getAutoCorrectionThreshold(preferences, defaultThreshold);
        boolean enabled = !offThreshold.equals(userThreshold);
        autoCorrectionPreference.setChecked(enabled);
    }

    /**
     * Does nothing when the key is missing or is not a checkbox, for example after vibrate_on has
     * been removed in onCreatePreferences.
     */
    public final void setCheckBoxState(String key, boolean checked) {
        Preference preference = findPreference(key);
        if (preference instanceof CheckBoxPreference) {
            ((CheckBoxPreference) preference).setChecked(checked);
        }
    }
}
