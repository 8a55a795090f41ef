/*
 * A raw section; its list is null when the JSON lacks it.
 */
package com.bralerix.data.model.wallpaper.api;

import java.util.List;

public final class ApiWallpaperSection {
    private List<ApiWallpaper> items;

    public List<ApiWallpaper> getItems() {
        return items;
    }
}
