/*
 * Sets the frame's height from its width. The width comes from the parent's measure spec, and the
 * height is that width times heightRatio, read once from the XML attributes.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * A frame whose height follows its width by the heightRatio attribute (1 when unset).
 */
public class RatioFrameLayout extends FrameLayout {
    private final float heightRatio;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        heightRatio = a.getFloat(R.styleable.RatioFrameLayout_heightRatio, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is passed as EXACTLY, so children are measured against it. For example, a
        // width of 400 px with ratio 0.5 gives 200 px, and the default of 1 gives a square.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY));
    }
}
