package com.bralerix.inputmethod.keyboard.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A tip marker that slides in from the top edge while showing and back out while hiding. */
public class PelreZo extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;
    private int offset;

    public PelreZo(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5252);
    }

    /** offset is how far the marker has come in (showing) or gone out (hiding), in pixels. */
    public void updateOffset(boolean showing, int offset) {
        this.showing = showing;
        this.offset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        // Showing, the centre moves down from -radius as offset grows; hiding, it moves up from
        // radius. E.g. radius 10: showing at offset 20 or hiding at 0 gives centre 10, fully in
        // view.
        float top = showing ? offset - radius : -offset + radius;
        canvas.drawCircle(radius, top, radius, paint);
    }
}
