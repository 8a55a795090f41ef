package com.bralerix.data.model;

/** The row of the app's own built-in wallpaper at the top of the feed. */
public final class InternalWallpaperItem implements Item {
    /**
     * Stateless, so one shared instance serves every such row.
     */
    public static final InternalWallpaperItem INSTANCE = new InternalWallpaperItem();

    private InternalWallpaperItem() {
    }
}
