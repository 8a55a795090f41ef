package com.bralerix.inputmethod.keyboard.ui.view.fun.content;

import android.content.Context;
import android.widget.FrameLayout;

/** The area of the fun panel that one page fills with its own layout. */
public class FunContentView extends FrameLayout {
    /**
     * With only a Context constructor, this view cannot be inflated from XML.
     */
    public FunContentView(Context context) {
        super(context);
    }
}
