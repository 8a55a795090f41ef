package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import keyboard.input.InputOptionsMenu;
import keyboard.input.KeyActionHandler;
import keyboard.input.MultiTouchListener;
import keys.Key;
import keys.KeyActionListener;
import keys.Keyboard;

/** The keyboard's key area: its keys, one Key per pointer, and the handlers and input options menu that run while shown. */
public class KeyboardView extends View {
    private final Keyboard keyboard = new Keyboard();
    private final SparseArray<Key> keys = new SparseArray<>();
    private final KeyActionHandler keyActionHandler = new KeyActionHandler();
    private final MultiTouchListener multiTouchListener = new MultiTouchListener();
    private final InputOptionsMenu inputOptionsMenu = new InputOptionsMenu();

    public KeyboardView(Context context) {
        super(context);
        keyActionHandler.view = this;
        multiTouchListener.view = this;
        inputOptionsMenu.view = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        keyActionHandler.onAttach(null);
        multiTouchListener.onAttach(null);
        inputOptionsMenu.onAttach(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        keyActionHandler.onDetach();
        multiTouchListener.onDetach();
        inputOptionsMenu.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        keyboard.layout(w, h);
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public Key getKey(int pointerId) {
        Key key = keys.get(pointerId);
        if (key == null) {
            key = new Key(pointerId, this, keyActionHandler);
            keys.put(pointerId, key);
        }
        return key;
    }

    /** The running keyboard service takes the keys typed. */
    public KeyActionListener getActionListener() {
        return LatinIME.instance;
    }

    /** Drops a pressed key and its pending long press, e.g. before a pop-up covers the keys. */
    public void closing() {
        cancelLongPress();
        setPressed(false);
        keyActionHandler.cancelDeleteAnimation();
    }

    /** Redraws the keys, e.g. after the cool font changed. */
    public void refresh() {
        invalidate();
    }
}
