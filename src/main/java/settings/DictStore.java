/*
 * Backs the keyboard settings. onCreate loads the preference store and copies the on/off keys into
 * int fields as 1 or 0, plus the long-press timeout with a resource default; those accessors then
 * read the fields. Other values are read from preferences or PrefStore on each call and written
 * back at once. Static members work without the service, but the instance fields are filled only
 * by onCreate.
 */
package settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import app.startup.AppContext;
import com.ikeyboard.theme.red.heartbeat.live.R;
import servicemodules.BaseService;
import util.PrefStore;

/**
 * The keyboard settings service (ServiceType.SERVICE_SETTING): values kept in the app's
 * preference store, the often read ones cached in fields.
 */
public class DictStore extends BaseService {
    /**
     * Set from preferences in onCreate, false until then.
     */
    public static boolean numberInputKeyEnabled;
    public static boolean selectorBarEnabled;
    public SharedPreferences preferences;
    /**
     * 1 when on, 0 when off, as made by flag; 0 until onCreate runs.
     */
    public int vibrateOn;
    public int popupOn;
    public int autoCap;
    public int blockOffensive;
    public int gestureInput;
    public int nextWordPrediction;
    public int gesturePreviewTrail;
    public int slidingKeyInputPreview;
    public int doubleSpacePeriod;
    /**
     * Long-press delay, read once in onCreate, falling back to
     * config_default_longpress_key_timeout when unset.
     */
    public int timeout;
    /** -1 until the keyboard works them out again from auto_correction_threshold. */
    public int autoCorrectionStatus = -1;
    public float autoCorrectThreshold = -1.0F;
    public int floatModePort = -1;
    public int floatModeLand = -1;
    public boolean keyboardSizeChanged;

    @Override
    public void onCreate() {
        // Must come first: flag and the reads below all use this store.
        preferences = PrefStore.getPreferences(AppContext.getInstance().getContext());
        vibrateOn = flag("vibrate_on", true);
        popupOn = flag("popup_on", true);
        autoCap = flag("auto_cap", true);
        blockOffensive = flag("pref_key_block_potentially_offensive", true);
        gestureInput = flag("gesture_input", true);
        nextWordPrediction = flag("next_word_prediction", true);
        gesturePreviewTrail = flag("pref_gesture_preview_trail", true);
        slidingKeyInputPreview = flag("pref_sliding_key_input_preview", true);
        doubleSpacePeriod = flag("pref_key_use_double_space_period", true);
        numberInputKeyEnabled = preferences.getBoolean("pref_number_input_key", false);
        selectorBarEnabled = preferences.getBoolean("pref_selector_bar", false);
        timeout = preferences.getInt("pref_key_longpress_timeout",
                AppContext.getInstance().getContext().getResources().getInteger(R.integer.config_default_longpress_key_timeout));
    }

    private int flag(String key, boolean defValue) {
        // Booleans are kept as 1 or 0 so the fields hold ints; for example, a missing vibrate_on
        // gives 1.
        return preferences.getBoolean(key, defValue) ? 1 : 0;
    }

    public boolean isVibrateOn() {
        // Any nonzero value counts as on.
        return vibrateOn != 0;
    }

    public static boolean isSoundOn() {
        // Read from PrefStore, not the cached preferences, and off when never set.
        return PrefStore.getBoolean("sound_on", false);
    }

    public void setSoundEnabled(boolean enabled) {
        PrefStore.putBoolean("sound_on", enabled);
    }

    /** 0.0 to 1.0; negative means the system's keypress volume. */
    public float getKeypressVolume() {
        return preferences.getFloat("pref_keypress_sound_volume", -1.0F);
    }

    public int getLongPressTimeout() {
        return timeout;
    }

    public boolean isSplitMode() {
        return preferences.getBoolean("pref_split_keyboard_mode", false);
    }

    public void setSplitMode(boolean split) {
        // apply writes in the background, yet a read right after already sees the new value.
        preferences.edit().putBoolean("pref_split_keyboard_mode", split).apply();
    }

    /** No voice key in password fields or when the user turned it off. */
    public boolean supportsVoiceInput(EditorInfo editorInfo) {
        if (editorInfo == null || !preferences.getBoolean("pref_voice_input_key", true)) {
            return false;
        }
        // Keeps only the class and variation bits, so flags such as multi-line cannot hide a
        // password type; for example,
        // TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD|TYPE_TEXT_FLAG_MULTI_LINE reduces to the
        // first two and matches below.
        int type = editorInfo.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return type != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                && type != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                && type != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                && type != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static boolean isTablet() {
        // Follows the current configuration; smallest width does not change when the screen
        // rotates.
        return AppContext.getInstance().getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isOneHandMode() {
        return PrefStore.getBoolean("pref_one_hand_mode", false);
    }

    public static void setOneHandMode(Boolean oneHand) {
        PrefStore.putBoolean("pref_one_hand_mode", oneHand);
    }

    /** 1 or 2, the side OneHandedMenu puts the keyboard on. */
    public static int getOneHandedOption() {
        // InputBoardModule.reset puts 1 at the start edge and any other value at the end; unset
        // counts as 1.
        return PrefStore.getInt("pref_setting_one_hand_option", 1);
    }

    public static String getSoundName(String defValue) {
        // The caller gives the default; SoundManager passes "Sound Off".
        return PrefStore.getString("pref_keyboard_sound", defValue);
    }

    public static void setSoundName(String name) {
        PrefStore.putString("pref_keyboard_sound", name);
    }

    public static int getThemeOrderType() {
        return PrefStore.getInt("theme_order_type", 0);
    }

    /** Read back by DictionaryInfoHelper.loadLocalDictInfos. */
    public static void saveLocalDictInfo(String json) {
        PrefStore.putString("dictionary_local_info", json);
    }

    /**
     * Returned as the stored string; parsing is left to the caller.
     */
    public static String getAutoCorrectionThreshold(SharedPreferences prefs, String defValue) {
        return prefs.getString("auto_correction_threshold", defValue);
    }

    /** Milliseconds; negative means the system default. */
    public static int getVibrationDuration(SharedPreferences prefs, Resources res) {
        return prefs.getInt("pref_vibration_duration_settings", getDefaultVibrationDuration(res));
    }

    public static int getDefaultVibrationDuration(Resources res) {
        // Always -1, so an unset duration means the system default.
        return -1;
    }
}
