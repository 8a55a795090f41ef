package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.view.View;

/** The keyboard's key area. */
public class KeyboardView extends View {
    public KeyboardView(Context context) {
        super(context);
    }

    /** Redraws the keys, e.g. after the cool font changed. */
    public void refresh() {
        invalidate();
    }
}
