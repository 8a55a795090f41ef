/*
 * Data holder for a category card: the five-argument constructor sets key, name, cover, url and
 * the column flag, and afterwards only the column flag and the position type can change, through
 * their setters. The no-argument constructor leaves every field null, false or zero.
 */
package com.bralerix.ui.store.category.model;

/** A category card: key, name, cover and link, its column and its corner position in the grid. */
public final class CategoryThumb {
    private String key;
    private String name;
    private String cover;
    private String url;
    private boolean left;
    /**
     * Defaults to 0 because neither constructor sets it; only setPositionType changes it.
     */
    private int positionType;

    public CategoryThumb() {
    }

    public CategoryThumb(String key, String name, String cover, String url, boolean left) {
        this.key = key;
        this.name = name;
        this.cover = cover;
        this.url = url;
        this.left = left;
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

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
