/*
 * Gives each WallpaperItem one grid column and every other item the full spanCount, so titles, ads
 * and loading rows fill a whole row.
 */
package app.ui.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;

import java.util.ArrayList;

public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperPreviewFragment fragment;
    public final int spanCount;

    public WallpaperSpanSizeLookup(WallpaperPreviewFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // Positions index fragment.items, so that list must stay in step with the adapter's data.
        ArrayList<Item> items = this.fragment.items;
        Item item = items.get(position);
        return item instanceof WallpaperItem ? 1 : this.spanCount;
    }
}
