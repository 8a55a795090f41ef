/*
 * Builds fixed preview key rectangles once, in the constructor, from four rows of characters, the
 * last row being a single space key.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Rect;

import java.util.ArrayList;

/** The preview's QWERTY keys (digits as hints on the top row), laid out to fill width by height. */
public final class KeyboardLayout {
    public final int width;
    public final int height;
    public final ArrayList<PreviewKey> keys = new ArrayList<>();

    public KeyboardLayout(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        String[] rows = {"qwertyuiop", "asdfghjkl", "zxcvbnm", " "};
        // The width is split into tenths for the longest row, and integer division drops the
        // remainder: width 1085 gives 108-pixel keys.
        int keyWidth = width / 10;
        int rowHeight = height / rows.length;
        for (int r = 0; r < rows.length; r++) {
            String row = rows[r];
            // The one-character row is the space bar, five keys wide.
            int w = row.length() == 1 ? keyWidth * 5 : keyWidth;
            // Centres each row: with width 1080 and a row of 9 keys of 108, 108 pixels are left
            // over, so 54 go on each side.
            int left = (width - w * row.length()) / 2;
            for (int i = 0; i < row.length(); i++) {
                // Hints run 1 to 9 and then 0, since index 9 gives (9+1)%10 = 0.
                String hint = r == 0 ? String.valueOf((i + 1) % 10) : null;
                keys.add(new PreviewKey(String.valueOf(row.charAt(i)), hint,
                        new Rect(left + i * w, r * rowHeight, left + (i + 1) * w, (r + 1) * rowHeight)));
            }
        }
    }

    public static final class PreviewKey {
        public final String label;
        public final String hint;
        public final Rect bounds;
        public boolean pressed;

        public PreviewKey(String label, String hint, Rect bounds) {
            this.label = label;
            this.hint = hint;
            this.bounds = bounds;
        }
    }
}
