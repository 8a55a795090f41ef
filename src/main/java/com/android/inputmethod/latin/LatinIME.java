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
import app.keyboard.support.InputStatsLogger;
import app.lanberen.ZalleRioManager;
import core.AppFilter;
import inputcore.InputEditor;
import inputcore.KeyboardEventListener;
import inputcore.KeyboardManager;
import keys.KeyActionListener;
import keys.KeyItem;
import keys.Keyboard;
import listeners.KeyboardListener;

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
        // The clipboard history keeps what is copied while the keyboard runs.
        ClipboardStore.getInstance();
        EventBus.getDefault().register(this);
        AppFilter.Blocklist.instance.observer.registerObserver(themeObserver);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("action_refresh_keyboard"));
    }

    /** Builds the input view again; while it types into an editor it is started at once for that field. */
    private void refreshInputView() {
        if (viewController.rootView != null) {
            setInputView(onCreateInputView());
            if (KeyboardManager.instance.editor != null) {
                onStartInputView(getCurrentInputEditorInfo(), true);
            }
        }
    }

    @Override
    public View onCreateInputView() {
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
        KeyboardManager.instance.editor = ic == null ? null : new InputEditor(ic);
        viewController.onStartInputView(info, restarting);
        InputStatsLogger.logInputEditor(this, restarting);
        viewController.onResume();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        KeyboardManager.instance.editor = null;
        InputStatsLogger.recordSessionCount();
        viewController.onFinishInputView();
        viewController.onPause();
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
        instance = null;
        super.onDestroy();
    }

    /** A panel's paste (event 17) goes into the editor the keyboard is bound to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.type == 17) {
            commitText((CharSequence) msg.obj);
        }
    }

    @Override
    public void onPressKey(int code, KeyItem key, int repeatCount, boolean isSinglePointer) {
    }

    /**
     * Delete removes the character before the cursor, settings shows the input options; a character
     * key types itself, letters in the applied cool font.
     */
    @Override
    public void onCodeInput(int code, int x, int y, boolean isRepeat) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (code == Keyboard.CODE_DELETE) {
            ic.deleteSurroundingText(1, 0);
        } else if (code == Keyboard.CODE_SETTINGS) {
            for (KeyboardEventListener listener : KeyboardManager.instance.listeners) {
                listener.showOptionsDialog();
            }
        } else if (code > 0) {
            ic.commitText(ZalleRioManager.getInstance().styleCharacter(code, false), 1);
        }
    }

    @Override
    public void onReleaseKey(int code, boolean withSliding) {
    }

    public void commitText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }
}
