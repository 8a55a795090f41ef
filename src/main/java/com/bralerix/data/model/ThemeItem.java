package com.bralerix.data.model;

public final class ThemeItem implements Item {
    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
