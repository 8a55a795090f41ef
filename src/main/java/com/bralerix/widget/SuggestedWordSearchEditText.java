/*
 * Adds no behaviour of its own; the constructor passes context and attributes to the app-compat
 * edit text.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The function bar's search box. */
public class SuggestedWordSearchEditText extends AppCompatEditText {
    public SuggestedWordSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
