/*
 * Card that sets its height from its given width when ratio is positive; setRatio stores the value
 * and requests a new layout.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/** A card whose height follows its width by the set ratio (width / height). */
public class RatioCardView extends CardView {
    public float ratio;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less leaves the normal card measuring in place.
        if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is width / ratio, truncated and made exact: a width of 300 with a ratio
            // of 1.5 gives exactly 200.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
