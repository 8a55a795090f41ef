/*
 * Immutable value for a store theme card: all six strings are public final fields set once by the
 * constructor, and the getters return them unchanged. Subclasses add grid placement on top.
 */
package com.bralerix.ui.store.foryou.model;

/** One theme card of the store grids: image, action label, package, download link, key and name. */
public class ForyouThumb {
    public final String image;
    public final String action;
    public final String packageName;
    public final String downloadUrl;
    public final String key;
    public final String name;

    public ForyouThumb(String image, String action, String packageName, String downloadUrl, String key, String name) {
        this.image = image;
        this.action = action;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The cover is the image field; there is no separate cover value.
     */
    public String getCover() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
