/*
 * Finds the holder's current adapter position at click time and passes the wallpaper at that
 * position to the adapter's onWallpaperClick.
 */
package app.ui.wallpaper;

import android.view.View;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;

public final class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    public final MoreWallpaperHolder holder;

    public WallpaperClickListener(WallpaperAdapter adapter, MoreWallpaperHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        int position = holder.getBindingAdapterPosition();
        // A negative position means the holder is not currently bound, for example while it is
        // being removed, so the click is ignored.
        if (position < 0) {
            return;
        }
        Item item = adapter.items.get(position);
        if (item instanceof WallpaperItem) {
            adapter.onWallpaperClick(((WallpaperItem) item).getWallpaper());
        }
    }
}
