package app.input;

import android.view.inputmethod.EditorInfo;

import app.startup.AppContext;
import display.OrientationUtils;
import emoji.EmojiKeyUtils;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import util.PrefStore;

/** Passes keyboard-wide input state changes on: the editor being typed into and the float layout. */
public final class InputEventDispatcher {
    private static final InputEventDispatcher INSTANCE = new InputEventDispatcher();
    public EditorInfo editorInfo;

    public static InputEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void onStartInputView(EditorInfo info, boolean restarting) {
        // Kept for later reads; restarting does not change what is stored.
        editorInfo = info;
    }

    /** Stores the float layout for the current orientation and reloads the keyboard. */
    public void setFloatMode(boolean floating) {
        DictStore dictStore = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Portrait and landscape keep separate float settings; only the current orientation's
        // changes.
        if (OrientationUtils.isPortrait(AppContext.getInstance().getContext())) {
            PrefStore.putBoolean("pref_float_keyboard_mode_port", floating);
            // The settings service holds the same flag as 1 or 0, so it matches the pref without a
            // reread.
            dictStore.floatModePort = floating ? 1 : 0;
        } else {
            PrefStore.putBoolean("pref_float_keyboard_mode_land", floating);
            dictStore.floatModeLand = floating ? 1 : 0;
        }
        // Reloaded after both stores are set, so the new layout sees the new value.
        EmojiKeyUtils.reloadKeyboard();
    }
}
