package com.bralerix.plugin.gravity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import gravity.GravityDrawer;

/** Holds the theme's gravity key images; while its drawer runs, each frame moves them one step. */
public final class GravityView extends FrameLayout {
    public final GravityDrawer drawer = new GravityDrawer(this);

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, then the step moves them for the next frame.
        super.dispatchDraw(canvas);
        if (drawer.running) {
            drawer.step();
            // Asks for another frame only while running is true. Once it turns false, frames stop
            // until something invalidates the view.
            postInvalidateOnAnimation();
        }
    }
}
