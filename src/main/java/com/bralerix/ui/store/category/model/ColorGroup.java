package com.bralerix.ui.store.category.model;

/** A colour group of the category page: key, name, round cover and link. */
public final class ColorGroup {
    private final String key;
    private final String name;
    private final String cover;
    private final String url;

    /**
     * All fields are final; a group does not change after it is built.
     */
    public ColorGroup(String key, String name, String cover, String url) {
        this.key = key;
        this.name = name;
        this.cover = cover;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
