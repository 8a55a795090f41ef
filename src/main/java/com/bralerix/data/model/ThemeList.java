/*
 * Wraps the theme list read from "themeList", which is null when absent.
 */
package com.bralerix.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ThemeList {
    @SerializedName("themeList")
    private List<Theme> themes;

    public List<Theme> getThemes() {
        return themes;
    }
}
