package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.ClipboardStore;
import app.event.EventMsg;
import app.keyboard.KeyboardViewController;
import app.keyboard.support.KeyboardBoards;
import app.keyboard.support.InputStatsLogger;
import app.lanberen.ZalleRioManager;
import app.panel.PanelType;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import core.AppFilter;
import input.InputTypeUtils;
import inputcore.InputEditor;
import inputcore.KeyboardEventListener;
import inputcore.KeyboardManager;
import keys.KeyActionListener;
import keys.KeyItem;
import keys.Keyboard;
import listeners.KeyboardListener;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import sync.CloudSyncManager;

/**
 * The keyboard service; instance is the running one, null while none runs. Its input view and
 * panels come from viewController, which follows the service's input lifecycle.
 */
public class LatinIME extends InputMethodService implements KeyActionListener {
    public static LatinIME instance;
    public final KeyboardViewController viewController = new KeyboardViewController();
    public final KeyboardListener keyboardListener = new KeyboardListener(this);
    /** A newly applied theme shows at once: the input view is built again in it. */
    private final DataSetObserver themeObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshInputView();
        }
    };
    /** A change to the keys or the keyboard's settings shows at once, as a new theme does. */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshInputView();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        viewController.onCreate();
        CloudSyncManager.getInstance().refresh();
        // The clipboard history keeps what is copied while the keyboard runs.
        ClipboardStore.getInstance();
        // Each registration here is undone in onDestroy. Keep the pairs matched, or the stopped
        // service stays registered.
        EventBus.getDefault().register(this);
        AppFilter.Blocklist.instance.observer.registerObserver(themeObserver);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("action_refresh_keyboard"));
    }

    /** Builds the input view again; while it types into an editor it is started at once for that field. */
    private void refreshInputView() {
        // Only once an input view exists; before that, onCreateInputView builds the first one
        // anyway.
        if (viewController.rootView != null) {
            setInputView(onCreateInputView());
            if (KeyboardManager.instance.editor != null) {
                // restarting is true because the same field goes on and only the view is new.
                onStartInputView(getCurrentInputEditorInfo(), true);
            }
        }
    }

    @Override
    public View onCreateInputView() {
        // The old panels are cleared first, so a rebuilt view does not stack on the old one.
        viewController.clearAll();
        viewController.onCreateView(this);
        return viewController.rootView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        viewController.onStartInput(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputConnection ic = getCurrentInputConnection();
        // Set before the controller starts, so the panels see the current field; it is null when
        // there is no connection.
        KeyboardManager.instance.editor = ic == null ? null : new InputEditor(ic);
        viewController.onStartInputView(info, restarting);
        // Runs after the controller has started, so the new keyboard shows the field's caps mode.
        updateShiftState();
        InputStatsLogger.logInputEditor(this, restarting);
        viewController.onResume();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Cleared first, so nothing types into a field that is going away.
        KeyboardManager.instance.editor = null;
        InputStatsLogger.recordSessionCount();
        viewController.onFinishInputView();
        viewController.onPause();
        // The super call comes last here and first in the start callbacks: this state opens after
        // the platform's and closes before it.
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onFinishInput() {
        viewController.onFinishInput();
        super.onFinishInput();
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        viewController.onWindowShown();
    }

    @Override
    public void onWindowHidden() {
        viewController.onWindowHidden();
        super.onWindowHidden();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        viewController.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppFilter.Blocklist.instance.observer.unregisterObserver(themeObserver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        viewController.onDestroy();
        // Cleared before super.onDestroy, so static readers stop seeing a stopping service.
        instance = null;
        super.onDestroy();
    }

    /** A panel's paste (event 17) goes into the editor the keyboard is bound to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Other event types are for other subscribers. For event 17, obj must be a CharSequence.
        if (msg.type == 17) {
            commitText((CharSequence) msg.obj);
        }
    }

    @Override
    public void onPressKey(int code, KeyItem key, int repeatCount, boolean isSinglePointer) {
        CloudSyncManager.getInstance().onKeyPress(key, KeyboardBoards.getKeyboardView());
    }

    /**
     * Delete removes the character before the cursor, settings shows the input options; shift makes the next
     * letter upper case, ?123 and ABC switch the letter rows, the emoji key opens the emoji panel, enter
     * performs the field's action (go, search, send, next, done) or types a new line; a character key types
     * itself, letters in the applied cool font.
     */
    @Override
    public void onCodeInput(int code, int x, int y, boolean isRepeat) {
        InputConnection ic = getCurrentInputConnection();
        KeyboardView view = KeyboardBoards.getKeyboardView();
        // With no field or no keyboard view, the key is dropped.
        if (ic == null || view == null) {
            return;
        }
        Keyboard keyboard = view.getKeyboard();
        int action = InputTypeUtils.getImeActionId(getCurrentInputEditorInfo());
        if (code == Keyboard.CODE_SHIFT) {
            keyboard.shifted = !keyboard.shifted;
            view.invalidate();
            // Returns before updateShiftState, which would undo the toggle at once.
            return;
        }
        if (code == Keyboard.CODE_SWITCH) {
            keyboard.symbols = !keyboard.symbols;
            // The rows change, so the keys are laid out again at the view's current size.
            keyboard.layout(view.getWidth(), view.getHeight());
        } else if (code == Keyboard.CODE_EMOJI) {
            KeyboardBoards.showBoard(PanelType.BOARD_EMOJI);
        } else if (code == Keyboard.CODE_ENTER && action >= EditorInfo.IME_ACTION_GO && action <= EditorInfo.IME_ACTION_DONE
                && (getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            // IME_ACTION_GO through IME_ACTION_DONE (2 to 6) are the field's actions. Otherwise
            // enter goes on to the branches below like any other code.
            ic.performEditorAction(action);
        } else if (code == Keyboard.CODE_DELETE) {
            ic.deleteSurroundingText(1, 0);
        } else if (code == Keyboard.CODE_SETTINGS) {
            for (KeyboardEventListener listener : KeyboardManager.instance.listeners) {
                // Every registered listener is asked; with none registered the key does nothing.
                listener.showOptionsDialog();
            }
        } else if (code > 0) {
            // Codes of 0 or below that were not handled above are dropped. Upper case is applied
            // before styling, so the font styles the cased letter.
            ic.commitText(ZalleRioManager.getInstance().styleCharacter(keyboard.shifted ? Character.toUpperCase(code) : code, false), 1);
        }
        // Runs after every key except shift, so shift is released after one letter.
        updateShiftState();
    }

    /** Shift is released after a key; with Auto-capitalization on it is set where the field asks for a capital. */
    private void updateShiftState() {
        InputConnection ic = getCurrentInputConnection();
        KeyboardView view = KeyboardBoards.getKeyboardView();
        if (ic != null && view != null && getCurrentInputEditorInfo() != null) {
            // An autoCap of 0 means off. getCursorCapsMode is non-zero where the field wants a
            // capital, such as at the start of a sentence.
            view.getKeyboard().shifted = ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).autoCap != 0
                    && ic.getCursorCapsMode(getCurrentInputEditorInfo().inputType) != 0;
            view.invalidate();
        }
    }

    @Override
    public void onReleaseKey(int code, boolean withSliding) {
    }

    public void commitText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // A newCursorPosition of 1 puts the cursor just after the committed text.
            ic.commitText(text, 1);
        }
    }
}
