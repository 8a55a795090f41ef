/*
 * A theme record mapped from JSON; its fields have no setters, and any key missing from the JSON
 * leaves its field null.
 */
package com.bralerix.data.model;

import com.google.gson.annotations.SerializedName;

public final class Theme {
    private String key;
    private String name;
    private String icon;
    private String preview;
    /**
     * Read from the JSON key "pkg_name".
     */
    @SerializedName("pkg_name")
    private String packageName;
    /**
     * The thumbnail URL comes from the key "previewCompress".
     */
    @SerializedName("previewCompress")
    private String thumbUrl;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPreview() {
        return preview;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
