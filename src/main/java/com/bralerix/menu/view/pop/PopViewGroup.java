package com.bralerix.menu.view.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer of a board panel that its pop-ups are added to. */
public final class PopViewGroup extends FrameLayout {
    /**
     * Has the two-argument constructor that XML inflation calls.
     */
    public PopViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
