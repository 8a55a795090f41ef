/*
 * Builds the advanced keyboard settings screen from a preference resource and wires its special
 * rows: a clear-typing-data confirmation dialog, a share checkbox, and three seek bars whose
 * values pass through adapter objects. Rows that the build configuration or the sync manager do
 * not support are hidden. The fragment listens for shared preference changes. For six boolean keys
 * it copies the new value into fields and preferences of the settings service. For other keys it
 * resets cached auto-correction values or reloads the emoji key. It then requests a backup and
 * refreshes the dependent rows. onActivityCreated looks up the preference fields and registers the
 * listener, and onDestroy unregisters it, so the update methods are only usable between those two
 * calls.
 */
package app.settings;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;

import app.startup.AppContext;
import color.ColorUtils;
import sync.CloudSyncManager;
import app.subtype.SubtypeDefaults;
import dialog.ClearDataDialog;
import emoji.EmojiKeyUtils;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;

public class AdvancedSettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Preference rows looked up by key in onActivityCreated; onResume and the update methods
     * dereference them without null checks, so those keys must exist in the resource.
     */
    public ListPreference suggestionsPreference;
    public ListPreference autoCorrectionPreference;
    public CheckBoxPreference nextWordPredictionPreference;
    public PreferenceScreen clearTypingDataPreference;
    /**
     * Dialog currently on screen, or null; each click on the clear row replaces it, and
     * dismissClearDataDialog closes it and resets it to null.
     */
    public ClearDataDialog clearDataDialog;

    @Override
    public void onCreatePreferences(Bundle savedState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_advanced_compat);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // The header title is only changed when the host is SettingsActivity; onDestroyView puts
        // the general title back.
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).titleView.setText(R.string.advanced_settings);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // The sync manager is refreshed before its isAvailable check further down decides whether
        // the vibration duration row is shown.
        SubtypeDefaults.init(getContext());
        CloudSyncManager.getInstance().refresh();

        Resources res = getResources();
        final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // Registered here and unregistered in onDestroy, so change callbacks can arrive while the
        // view is gone as long as the fragment itself is alive.
        prefs.registerOnSharedPreferenceChangeListener(this);

        suggestionsPreference = (ListPreference) findPreference(
                "show_suggestions_setting");
        autoCorrectionPreference = (ListPreference) findPreference(
                "auto_correction_threshold");
        nextWordPredictionPreference = (CheckBoxPreference)
                findPreference("next_word_prediction");
        clearTypingDataPreference = (PreferenceScreen)
                findPreference("pref_clear_typing_data");
        // The application name is inserted as a format argument into both the clear-data and share
        // summaries.
        String settings = getString(com.kika.modulesystem.R.string.app_name);
        clearTypingDataPreference.setSummary(getString(R.string.pref_clear_typing_data_content, settings));
        clearTypingDataPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Any earlier dialog is closed first so the field never loses track of a dialog
                // that is still showing.
                dismissClearDataDialog();
                FragmentActivity activity = getActivity();
                ClearDataDialog.ClearDataDialogBuilder builder = new ClearDataDialog.ClearDataDialogBuilder(activity);
                builder.customView(R.layout.dialog_clear_typing_data);
                builder.positiveText(R.string.dialog_yes);
                // Both buttons get a colour state list built from the accent colour, and the
                // matching flags mark each colour as explicitly supplied.
                builder.positiveColor = ColorUtils.createStateList(activity, getResources().getColor(R.color.accent_color));
                builder.positiveColorSet = true;
                builder.negativeColor = ColorUtils.createStateList(activity, getResources().getColor(R.color.accent_color));
                builder.negativeColorSet = true;
                builder.onPositive = new ClearDataConfirmListener(AdvancedSettingsFragment.this);
                // The builder returned by negativeText receives the cancel listener and is the one
                // passed to the dialog constructor.
                ClearDataDialog.ClearDataDialogBuilder cancelBuilder = builder.negativeText(R.string.dialog_cancel);
                cancelBuilder.onNegative = new ClearDataCancelListener(AdvancedSettingsFragment.this);
                clearDataDialog = new ClearDataDialog(cancelBuilder);
                // Touches outside the dialog do not close it, and BackKeyDialogListener consumes
                // back presses, so only the two buttons end the dialog.
                clearDataDialog.setCanceledOnTouchOutside(false);
                clearDataDialog.setOnKeyListener(new BackKeyDialogListener());
                clearDataDialog.show();
                // Returning true reports the click as handled by this listener.
                return true;
            }
        });

        CheckBoxPreference sharePreference = (CheckBoxPreference) findPreference("pref_key_share");
        sharePreference.setSummary(getString(R.string.pref_key_share, settings));
        // The share row's listener only reports the click as handled.
        sharePreference.setOnPreferenceClickListener(new NoOpPreferenceClickListener());
        if (!CloudSyncManager.getInstance().isAvailable()) {
            findPreference("pref_vibration_duration_settings")
                    .setVisible(false);
        }
        // Gesture typing is hidden when the build-config boolean resource is false.
        if (!res.getBoolean(R.bool.config_gesture_input_enabled_by_build_config)) {
            findPreference("gesture_typing_settings")
                    .setVisible(false);
        }
        SeekBarPreference longpressPreference = (SeekBarPreference) findPreference(
                "pref_key_longpress_timeout");
        // Each seek bar is null-checked, and when present it gets an adapter that converts between
        // the bar and the shared preferences, using resources for defaults.
        if (longpressPreference != null) {
            longpressPreference.setValueProxy(new DefaultTimeoutPrefAdapter(prefs, res));
        }
        SeekBarPreference vibrationPreference =
                (SeekBarPreference) findPreference("pref_vibration_duration_settings");
        if (vibrationPreference != null) {
            vibrationPreference.setValueProxy(new TimeoutPrefAdapter(prefs, res));
        }
        SeekBarPreference keypressSoundPreference =
                (SeekBarPreference) findPreference("pref_keypress_sound_volume");
        if (keypressSoundPreference != null) {
            // The keypress volume adapter also receives the system AudioManager from the host
            // activity.
            AudioManager am = (AudioManager) getActivity()
                    .getSystemService(Context.AUDIO_SERVICE);
            keypressSoundPreference.setValueProxy(new KeypressVolumePrefAdapter(prefs, res, am));
        }
        // After the enabled states are set, the list adapter is told that its data changed so rows
        // already bound are redrawn.
        updatePreferenceEnabledStates();
        getListView().getAdapter().notifyDataSetChanged();
    }

    /**
     * Callable at any time: it closes the dialog only if one exists and is showing, and it always
     * clears the field.
     */
    public void dismissClearDataDialog() {
        if (clearDataDialog != null && clearDataDialog.isShowing()) {
            clearDataDialog.dismiss();
        }
        clearDataDialog = null;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Seek bar rows open their own dialog through showDialog; every other type falls back to
        // the library's dialog handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(AppContext.getInstance().getContext(), "settings",
                "show", "page");
        // On each resume the auto-correction row is made visible, its value is reloaded from
        // storage, and the suggestion summary is recomputed, so changes made elsewhere appear.
        autoCorrectionPreference.setVisible(true);
        updateAutoCorrectionState();
        updateSuggestionSummary();
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            // The title is only restored while the activity stays open; a finishing activity is
            // left alone.
            if (!activity.isFinishing()) {
                ((SettingsActivity) activity).titleView.setText(R.string.title_preferences);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onActivityCreated, and closing the dialog here
        // keeps it from outliving the fragment.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        dismissClearDataDialog();
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The share file name key is ignored, and so is a key whose value is gone from getAll,
        // such as a removed entry. This also guards the toString call below.
        if (key.equals("PREF_SHARE_FILE_NAME") || prefs.getAll().get(key) == null) {
            return;
        }
        DictStore settings = (DictStore) ServiceManager
                .getService(ServiceType.SERVICE_SETTING);
        // Boolean values arrive as "true" or "false" and become "on" or "off" for logging, with
        // needOpt set to 1 only for true. For example, "false" gives "off" and 0, and a
        // non-boolean value such as "2" stays "2" with needOpt 0.
        String content = prefs.getAll().get(key).toString();
        int needOpt = 0;
        if (content.equals("true")) {
            content = "on";
            needOpt = 1;
        } else if (content.equals("false")) {
            content = "off";
        }
        try {
            // The listed keys, including every key starting with pref_keyboard_font, bypass the
            // mirroring switch.
            if (!key.equals("pref_keyboard_layout")
                    && !key.equals("emoji_recent_keys")
                    && !key.startsWith("pref_keyboard_font")
                    && !key.equals("pref_apktheme_package_name")
                    && !key.equals("last_user_dictionary_write_time")) {
                // Each case copies needOpt into a field of the settings service and also writes
                // the matching boolean under the same key into the service's own preferences, with
                // needOpt 1 giving true.
                switch (key) {
                    case "pref_key_block_potentially_offensive": {
                        getActivity();
                        // Only the offensive-word filter and gesture input are logged, with the on
                        // or off text as the value.
                        EventLogger.logEvent("settings_adv_settings",
                                "pref_key_block_potentially_offensive",
                                "item", "n", content);
                        settings.blockOffensive = (needOpt);
                        settings.preferences.edit()
                                .putBoolean("pref_key_block_potentially_offensive", needOpt != 0).apply();
                        break;
                    }
                    case "gesture_input": {
                        getActivity();
                        EventLogger.logEvent("settings_adv_settings",
                                "gesture_input",
                                "item", "n", content);
                        settings.gestureInput =needOpt;
                        settings.preferences.edit()
                                .putBoolean("gesture_input",needOpt!=0).apply();
                        break;
                    }
                    case "next_word_prediction":
                        settings.nextWordPrediction = (needOpt);
                        settings.preferences.edit()
                                .putBoolean("next_word_prediction",needOpt!=0).apply();
                        break;
                    case "pref_gesture_preview_trail":
                        settings.gesturePreviewTrail = (needOpt);
                        settings.preferences.edit()
                                .putBoolean("pref_gesture_preview_trail",needOpt!=0).apply();
                        break;
                    case "pref_sliding_key_input_preview":
                        settings.slidingKeyInputPreview = (needOpt);
                        settings.preferences.edit()
                                .putBoolean("pref_sliding_key_input_preview",needOpt!=0).apply();
                        break;
                    case "pref_key_use_double_space_period":
                        settings.doubleSpacePeriod = (needOpt);
                        settings.preferences.edit()
                                .putBoolean("pref_key_use_double_space_period",needOpt!=0).apply();
                        break;
                }
            }
        } catch (Exception e) {
            // A failure in the mirroring step is only printed; the backup request and the
            // refreshes below still run.
            e.printStackTrace();
        }

        // Every change that passed the first filter tells the backup service that the app's data
        // changed.
        BackupManager backupManager = new BackupManager(AppContext.getInstance().getContext());
        backupManager.dataChanged();

        AppContext.getInstance().getContext().getResources();
        // This switch runs for all keys, including the ones excluded from the mirroring step
        // above.
        switch (key) {
            case "keyboard_size_setting":
                settings.keyboardSizeChanged = (true);
                break;
            case "auto_correction_threshold":
            case "pref_auto_correct_settings":
                // Both auto-correction keys set the cached status to -1 and the cached threshold
                // to -1.0.
                settings.autoCorrectionStatus = (-1);
                settings.autoCorrectThreshold = (-1.0F);
                break;
            case "pref_emoji_key":
                EmojiKeyUtils.reloadKeyboard();
                break;
        }
        // Dependent rows are refreshed after every change, and then a SettingsActivity host is
        // notified.
        updateAutoCorrectionState();
        updateSuggestionSummary();
        updatePreferenceEnabledStates();
        Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).onSettingsChanged();
        }
    }

    /**
     * Reads the stored threshold through DictStore, defaulting to the modest mode index, and shows
     * it in the list row. Next-word prediction is disabled only while the value equals the off
     * index. A value that differs from previous_auto_correct_status is saved there unless it is
     * the off value. For example, switching from modest to off saves nothing, and switching back
     * restores modest as the row value.
     */
    public void updateAutoCorrectionState() {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getInstance().getContext());
        String defaultModest = AppContext.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest);
        String oldAutoCorrectionModeString = DictStore.getAutoCorrectionThreshold(prefs, defaultModest);
        autoCorrectionPreference.setValue(oldAutoCorrectionModeString);
        String AUTO_CORRECTION_THRESHOLD_MODE_INDEX_OFF = AppContext.getInstance().getContext().getResources()
                .getString(R.string.auto_correction_threshold_mode_index_off);
        String autoCorrectionThreshold = (autoCorrectionPreference).getValue();
        nextWordPredictionPreference
                .setEnabled(!autoCorrectionThreshold.equals(AUTO_CORRECTION_THRESHOLD_MODE_INDEX_OFF));
        // The modest index also serves as the default for the remembered previous status.
        String auCorrStatusNone = AppContext.getInstance().getContext().getResources()
                .getString(R.string.auto_correction_threshold_mode_index_modest);
        String prevAutoCorrectionOn = prefs.getString(
                "previous_auto_correct_status", auCorrStatusNone);
        if (!prevAutoCorrectionOn.equals(
                autoCorrectionThreshold)) {
            if (!AUTO_CORRECTION_THRESHOLD_MODE_INDEX_OFF
                    .equals(autoCorrectionThreshold)) {
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit().putString("previous_auto_correct_status",
                        autoCorrectionThreshold).apply();
            }
        }
    }

    /**
     * The summary is the entry of prefs_suggestion_visibilities at the index of the current value.
     * The stored value must be one of the row's entry values, because findIndexOfValue returns -1
     * otherwise and the array lookup would throw.
     */
    public void updateSuggestionSummary() {
        suggestionsPreference.setSummary(
                AppContext.getInstance().getContext().getResources().getStringArray(
                        R.array.prefs_suggestion_visibilities)
                [suggestionsPreference.findIndexOfValue(suggestionsPreference.getValue())]);
    }

    /**
     * Enables the vibration duration row only while vibration is on and the keypress volume row
     * only while sound is on. Each row is null-checked because findPreference returns null for a
     * key that is not present.
     */
    public void updatePreferenceEnabledStates() {
        DictStore prefs = (DictStore)
                ServiceManager.getService(ServiceType.SERVICE_SETTING);
        final boolean vibrationOn = prefs.isVibrateOn();
        final Preference pref_vibration_duration_settings = findPreference(
                "pref_vibration_duration_settings");
        if (pref_vibration_duration_settings != null) {
            pref_vibration_duration_settings.setEnabled(vibrationOn);
        }
        final boolean soundOn = DictStore.isSoundOn();
        final Preference pref_keypress_sound_volume = findPreference(
                "pref_keypress_sound_volume");
        if (pref_keypress_sound_volume != null) {
            pref_keypress_sound_volume.setEnabled(soundOn);
        }
    }
}
