/*
 * Inflates the fragment layout and wraps it, treating the inflated view itself as the
 * RecyclerView, and getRoot returns that same grid.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** View binding of wallpaper_preview_fragment: the feed grid is its root. */
public final class WallpaperPreviewBinding implements ViewBinding {
    public final RecyclerView moreRV;

    public WallpaperPreviewBinding(RecyclerView moreRV) {
        this.moreRV = moreRV;
    }

    public static WallpaperPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.wallpaper_preview_fragment, parent, attach);
        // With attach true and a non-null parent, LayoutInflater returns the parent rather than
        // the inflated view. Callers must therefore pass attach false, or the cast applies to the
        // parent.
        return new WallpaperPreviewBinding((RecyclerView) view);
    }

    @Override
    public View getRoot() {
        return moreRV;
    }
}
