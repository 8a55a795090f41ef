package com.bralerix.data.model.wallpaper;

import java.util.List;

/** The unlocked wallpapers as history.json keeps them, newest first. */
public final class History {
    /**
     * Stored as passed, not copied; callers sharing the list see changes.
     */
    private final List<Wallpaper> wallpapers;

    public History(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }
}
