package app.themestore;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NativeAdSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public NativeAdSpanLookup(int i) {
        this.spanCount = i;
    }

    // The ad at position 2 spans the full row
    @Override
    public final int getSpanSize(int position) {
        // Every other position takes one column; the ad at 2 takes all spanCount columns, so it
        // sits on its own row.
        return position == 2 ? this.spanCount : 1;
    }
}
