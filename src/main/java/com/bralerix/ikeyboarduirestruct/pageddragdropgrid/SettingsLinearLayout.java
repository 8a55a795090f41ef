package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root row of the keyboard menu's layout picker. */
public final class SettingsLinearLayout extends LinearLayout {
    /**
     * The two-argument constructor is the one used when inflated from XML.
     */
    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
