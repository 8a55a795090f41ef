/*
 * Wraps a list of themes in a single field.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

public class ThemeList {
    public List<Theme> themeList;
}
