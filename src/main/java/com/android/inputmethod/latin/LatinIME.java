package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMsg;
import inputcore.InputEditor;
import inputcore.KeyboardManager;

/** The keyboard service; instance is the running one, null while none runs. */
public class LatinIME extends InputMethodService {
    public static LatinIME instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputConnection ic = getCurrentInputConnection();
        KeyboardManager.instance.editor = ic == null ? null : new InputEditor(ic);
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        KeyboardManager.instance.editor = null;
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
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

    public void commitText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }
}
