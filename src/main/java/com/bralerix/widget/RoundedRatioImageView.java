/*
 * Adds fixed rounded corners to the ratio image view. The radius is computed once at construction
 * and the view is clipped to an outline with that radius, while its height still follows the
 * ratio.
 */
package com.bralerix.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A ratio image view clipped to rounded corners.
 */
public class RoundedRatioImageView extends RatioImageView {

    public RoundedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 16 px on a density-2.0 screen; it stays fixed for the view's
        // life.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
