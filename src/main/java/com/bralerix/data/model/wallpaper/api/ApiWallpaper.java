/*
 * Server fields that have no setters, so only reflection-based deserialization fills them. Unlike
 * Wallpaper it carries no State, so building a Wallpaper from it needs one supplied, for example
 * the fresh State that the mask-64 constructor makes.
 */
package com.bralerix.data.model.wallpaper.api;

import com.bralerix.data.model.wallpaper.Lock;

/** A wallpaper as the server sends it; any field may be missing. */
public final class ApiWallpaper {
    private String key;
    private String title;
    private String content;
    private String thumbUrl;
    private String author;
    private Lock lock;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getAuthor() {
        return author;
    }

    public Lock getLock() {
        return lock;
    }
}
