package com.bralerix.data.model.wallpaper;

import java.util.List;

/** One page of a wallpaper feed; offset is where the next page starts. */
public final class WallpaperData {
    /**
     * Fields are set once; the sections list is stored as passed, so later changes to it show
     * here.
     */
    private final String title;
    private final List<WallpaperSection> sections;
    private final int offset;

    public WallpaperData(String title, List<WallpaperSection> sections, int offset) {
        this.title = title;
        this.sections = sections;
        this.offset = offset;
    }

    public String getTitle() {
        return title;
    }

    public List<WallpaperSection> getSections() {
        return sections;
    }

    public int getOffset() {
        return offset;
    }
}
