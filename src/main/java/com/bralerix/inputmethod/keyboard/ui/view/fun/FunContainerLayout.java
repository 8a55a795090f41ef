package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.widget.RelativeLayout;

/** The fun panel's root: the content area above the bottom bar. */
public class FunContainerLayout extends RelativeLayout {
    /**
     * With only a Context constructor, this layout cannot be inflated from XML.
     */
    public FunContainerLayout(Context context) {
        super(context);
    }
}
