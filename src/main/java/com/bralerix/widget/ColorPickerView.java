/*
 * Builds one horizontal row of PALETTE swatches for each entry in values and marks the swatch
 * equal to that entry as selected. A tap calls pick with the row index and the colour; pick writes
 * the colour back into the values array, moves the selection in that row and notifies the
 * listener. setValues must run before pick, because pick looks the row up as a child view.
 * hasBorder decides whether the last row is visible.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Rows of colour swatches, one row a value; tapping a swatch sets that row's value and reports it. */
public class ColorPickerView extends LinearLayout {
    public static final int[] PALETTE = {0xFFFFFFFF, 0xFF000000, 0xFFFF1F5F, 0xFFFF7F00, 0xFF00B775, 0xFF0072FF, 0xFF6B47F9};
    /**
     * Held by reference, so pick writes into the array the caller passed to setValues.
     */
    public int[] values = new int[0];
    public boolean hasBorder;
    public OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Without a border the last row, the divider colour, is hidden. */
    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        if (getChildCount() > 0) {
            // The last row is treated as the border colour; when there are no rows, nothing
            // changes.
            getChildAt(getChildCount() - 1).setVisibility(hasBorder ? VISIBLE : GONE);
        }
    }

    public void setValues(int[] values) {
        this.values = values;
        removeAllViews();
        // 32 dp converted to pixels, e.g. 96 px at density 3.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < values.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int color : PALETTE) {
                View swatch = new View(getContext());
                swatch.setBackgroundColor(color);
                // A value that is not in PALETTE leaves its row with no swatch selected.
                swatch.setSelected(color == values[i]);
                // Copied to a final local so that each click listener keeps its own row index.
                final int type = i;
                swatch.setOnClickListener(v -> pick(type, color));
                row.addView(swatch, new LayoutParams(size, size));
            }
            addView(row);
        }
        // Reapplied because the rows were just rebuilt and every new row starts out visible.
        setHasBorder(hasBorder);
    }

    public void pick(int type, int color) {
        values[type] = color;
        LinearLayout row = (LinearLayout) getChildAt(type);
        for (int j = 0; j < row.getChildCount(); j++) {
            // Swatch j of each row was built from PALETTE[j], so the index gives that swatch's
            // colour.
            row.getChildAt(j).setSelected(PALETTE[j] == color);
        }
        if (listener != null) {
            listener.onColorChanged(type, color);
        }
    }

    public interface OnColorChangedListener {
        void onColorChanged(int type, int color);
    }
}
