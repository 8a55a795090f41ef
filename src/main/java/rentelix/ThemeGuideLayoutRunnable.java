/*
 * Sizes the theme guide grid once the list has been laid out, keeping each item at a
 * width-to-height ratio of 1.36, then attaches the adapter and spacing decoration that carry those
 * sizes.
 */
package rentelix;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.theme.InnerTheme;

import java.util.List;

public final class ThemeGuideLayoutRunnable implements Runnable {
    public final ThemeGuideView owner;
    public final RecyclerView recyclerView;
    public final Resources res;
    public final int rowsCount;
    public final int spanCount;
    public final List<InnerTheme> themes;

    public ThemeGuideLayoutRunnable(final ThemeGuideView owner, final RecyclerView recyclerView, final Resources res, final int rowsCount, final int spanCount, final List<InnerTheme> themes) {
        this.owner          = owner;
        this.recyclerView   = recyclerView;
        this.res            = res;
        this.rowsCount      = rowsCount;
        this.spanCount      = spanCount;
        this.themes         = themes;
    }

    @Override
    public final void run() {
        // Does nothing once the guide is no longer showing.
        if (!owner.isShowing()) return;
        final int containerWidth    = recyclerView.getWidth();
        final int containerHeight   = recyclerView.getHeight();
        final int strokeWidth       = res.getDimensionPixelSize(R.dimen.theme_guide_item_stroke_width);
        // Reserves four stroke widths from each dimension.
        final int paddings          = (strokeWidth << 2);
        final int actualWidth       = containerWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - paddings;
        final int actualHeight      = containerHeight - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() - paddings;

        final int marginH           = res.getDimensionPixelSize(R.dimen.theme_guide_horizontal_margin);
        final int marginV           = res.getDimensionPixelSize(R.dimen.theme_guide_vertical_margin);

        // Tries height first: rowsCount items and rowsCount + 1 vertical margins fill the height,
        // and width follows from the ratio. With height 400, margin 10 and two rows, itemH = (400
        // - 30) / 2 = 185 and itemW = 251.6; with width 600 and two columns, restW = (600 - 503.2)
        // / 3 = 32.27.
        float itemW = 0, itemH = (1f * (actualHeight - marginV * (rowsCount + 1))) / rowsCount;
        itemW = itemH * 1.36f;
        float restW = (1f * (actualWidth - itemW * spanCount)) / (spanCount + 1);

        float edgeW = 0;
        float gapW = marginH, gapH = marginV;

        // When restW equals marginH exactly, neither branch runs and edgeW stays 0.
        if (restW < marginH) {
            // items do not fit the width: size them by the width and spread the rest vertically
            itemW = (1f * (actualWidth - marginH * (spanCount + 1))) / spanCount;
            itemH = itemW / 1.36f;
            gapH  = (1f * (actualHeight - itemH * rowsCount)) / (rowsCount + 1);
        }
        else if (restW > marginH) {
            // Extra width beyond the margins goes to the two outer edges: with the numbers above,
            // edgeW = (32.27 - 10) * 3 / 2 = 33.4, and 503.2 + 3 * 10 + 2 * 33.4 = 600.
            edgeW = ((restW - marginH) * (spanCount + 1)) / 2f;
        }

        // Sizes are truncated to whole pixels here.
        recyclerView.setAdapter(new ThemeGuideView.ThemeGuideAdapter(themes, (int) itemH));
        recyclerView.addItemDecoration(new ThemeGuideView.GridSpacingItemDecoration(spanCount, (int) gapW, (int) gapH, (int) edgeW));
    }
}
