/*
 * One section's wallpapers in list order; the list is stored as passed, not copied.
 */
package com.bralerix.data.model.wallpaper;

import java.util.List;

public final class WallpaperSection {
    private final List<Wallpaper> wallpapers;

    public WallpaperSection(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }
}
