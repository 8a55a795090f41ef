/*
 * A raw page of the feed; offset, being a primitive, reads 0 when absent, while title and sections
 * read null.
 */
package com.bralerix.data.model.wallpaper.api;

import java.util.List;

public final class ApiWallpaperData {
    private String title;
    private List<ApiWallpaperSection> sections;
    private int offset;

    public String getTitle() {
        return title;
    }

    public List<ApiWallpaperSection> getSections() {
        return sections;
    }

    public int getOffset() {
        return offset;
    }
}
