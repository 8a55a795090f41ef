package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that shows the platform ripple over itself when touched.
 */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolved from the context theme. As a foreground, the ripple leaves any background set
        // on the view untouched.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
        // Clickable, so the pressed state and ripple show even without a click listener.
        setClickable(true);
    }
}
