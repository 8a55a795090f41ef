/*
 * Stores the item's FrameLayout root and its two image views as passed in, and getRoot returns the
 * frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** View binding of wallpaper_detail_item: the wallpaper under a scene overlay. */
public final class WallpaperDetailItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    /**
     * sceneIV and wallpaperIV share a type, so they must be passed in this order, because a swap
     * still compiles.
     */
    public WallpaperDetailItemBinding(FrameLayout root, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.root = root;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
