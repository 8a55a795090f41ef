/*
 * Clips the frame's children to a rounded rectangle through a view outline. The corner radius is
 * read each time the outline is rebuilt; setAllDiagonal changes it and asks for a rebuild.
 */
package com.bralerix.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A frame whose content is clipped to corners of the radius set by setAllDiagonal.
 */
public class RoundFrameLayout extends FrameLayout {

    private float radius;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The provider reads the radius field on every call instead of capturing it, so a new
        // radius shows once invalidateOutline runs. A radius of 0 gives a plain rectangle.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape shadows; clipping is what rounds the
        // drawn content.
        setClipToOutline(true);
    }

    public void setAllDiagonal(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
