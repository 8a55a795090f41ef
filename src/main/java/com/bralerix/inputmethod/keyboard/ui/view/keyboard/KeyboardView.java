package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.view.View;

/** The keyboard's key area. */
public class KeyboardView extends View {
    public KeyboardView(Context context) {
        super(context);
    }

    /** Drops a pressed key and its pending long press, e.g. before a pop-up covers the keys. */
    public void closing() {
        cancelLongPress();
        setPressed(false);
    }

    /** Redraws the keys, e.g. after the cool font changed. */
    public void refresh() {
        invalidate();
    }
}
