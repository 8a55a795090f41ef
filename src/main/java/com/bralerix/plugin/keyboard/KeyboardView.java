/*
 * Renders a KeyboardLayout's keys, with the measured size fixed to the layout's size. The owner
 * assigns the fields directly before drawing. Each ratio multiplies the key's inner height (bounds
 * minus top and bottom padding) to size its text. The typeface is requested from the theme on each
 * draw until one is set.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Draws a preview keyboard layout: each key's background (pressed state shown), label and hint. */
public final class KeyboardView extends View {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    public KeyboardLayout keyboardLayout;
    public KeyboardTheme theme;
    public Drawable keyBackground;
    public final Rect keyPadding = new Rect();
    public int hintLetterPadding;
    public int hintLetterVerticalPadding;
    public float letterRatio;
    public float labelRatio;
    public float hintLetterRatio;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboardLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Ignores the parent's specs: the view is exactly the layout's pixel size.
            setMeasuredDimension(keyboardLayout.width, keyboardLayout.height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboardLayout == null) {
            return;
        }
        // Retried on every draw while the theme yields no font.
        if (paint.getTypeface() == null && theme != null) {
            paint.setTypeface(theme.getTypeface());
        }
        for (KeyboardLayout.PreviewKey key : keyboardLayout.keys) {
            Rect b = key.bounds;
            if (keyBackground != null) {
                // State is set for every key because one drawable is shared by all of them.
                keyBackground.setState(key.pressed ? PRESSED : EMPTY_STATE_SET);
                keyBackground.setBounds(b);
                keyBackground.draw(canvas);
            }
            int keyHeight = b.height() - keyPadding.top - keyPadding.bottom;
            // Multi-character labels use labelRatio and single letters use letterRatio; an inner
            // height of 100 with letterRatio 0.5 gives 50 px text.
            paint.setTextSize(keyHeight * (key.label.length() > 1 ? labelRatio : letterRatio));
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit
            // vertically on the key centre.
            canvas.drawText(key.label, b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
            if (key.hint != null) {
                float size = paint.getTextSize();
                paint.setTextSize(keyHeight * hintLetterRatio);
                // The hint sits at the top right inside the padding; subtracting ascent, which is
                // negative, puts its baseline below the top edge.
                canvas.drawText(key.hint, b.right - keyPadding.right - hintLetterPadding - paint.getTextSize() / 2,
                        b.top + keyPadding.top + hintLetterVerticalPadding - paint.ascent(), paint);
                paint.setTextSize(size);
            }
        }
    }
}
