/*
 * Maps API wallpaper responses to the app's wallpaper models. toWallpaperData converts every
 * section through toWallpaperSection, which converts each item through toWallpaper and drops items
 * that come back null, so incomplete items vanish while sections, title and offset pass through.
 */
package com.bralerix.data.model.wallpaper.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.data.model.wallpaper.WallpaperSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TransformationsKt {
    @Nullable
    public static final Wallpaper toWallpaper(@NonNull ApiWallpaper apiWallpaper) {
        Intrinsics.checkNotNullParameter(apiWallpaper, "<this>");
        String key = apiWallpaper.getKey();
        // All six fields must be present; if any one is null the whole item is rejected rather
        // than filled with a default.
        if (key != null && apiWallpaper.getTitle() != null && apiWallpaper.getContent() != null && apiWallpaper.getThumbUrl() != null && apiWallpaper.getAuthor() != null && apiWallpaper.getLock() != null) {
            // As in TitleItem's default-argument constructor, the trailing mask and null leave an
            // argument to its default; bit 64 flags the seventh, passed here as null.
            return new Wallpaper(key, apiWallpaper.getTitle(), apiWallpaper.getContent(), apiWallpaper.getThumbUrl(), apiWallpaper.getAuthor(), apiWallpaper.getLock(), null, 64, null);
        }
        return null;
    }

    @NonNull
    public static final WallpaperData toWallpaperData(@NonNull ApiWallpaperData apiWallpaperData) {
        Intrinsics.checkNotNullParameter(apiWallpaperData, "<this>");
        String title = apiWallpaperData.getTitle();
        List<ApiWallpaperSection> sections = apiWallpaperData.getSections();
        // Presized to the section count when sections is a Collection, otherwise to 10.
        ArrayList sectionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        Iterator<ApiWallpaperSection> it = sections.iterator();
        while (it.hasNext()) {
            sectionList.add(toWallpaperSection((ApiWallpaperSection) it.next()));
        }
        return new WallpaperData(title, sectionList, apiWallpaperData.getOffset());
    }

    @NonNull
    public static final WallpaperSection toWallpaperSection(ApiWallpaperSection apiWallpaperSection) {
        Intrinsics.checkNotNullParameter(apiWallpaperSection, "<this>");
        List<ApiWallpaper> items = apiWallpaperSection.getItems();
        // Unsized because the count is only known after invalid items are dropped; e.g. 5 items
        // with one lacking a title give a 4-item section.
        ArrayList wallpaperList = new ArrayList();
        Iterator<ApiWallpaper> it = items.iterator();
        while (it.hasNext()) {
            Wallpaper wallpaper = toWallpaper((ApiWallpaper) it.next());
            if (wallpaper != null) {
                wallpaperList.add(wallpaper);
            }
        }
        return new WallpaperSection(wallpaperList);
    }
}
