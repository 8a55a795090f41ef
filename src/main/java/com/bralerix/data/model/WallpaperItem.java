package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/** A wallpaper cell of the wallpaper feed. */
public final class WallpaperItem implements Item {
    /**
     * The same Wallpaper object as given, so changes to its State show here.
     */
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
