/*
 * Gives every grid position a span of one, so each item fills a single column.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
