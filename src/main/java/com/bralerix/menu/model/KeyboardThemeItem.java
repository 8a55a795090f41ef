package com.bralerix.menu.model;

import app.theme.AppInfoProvider;

/** A theme card of the in-keyboard theme menu: an installed, downloaded or custom theme. */
public final class KeyboardThemeItem implements Item {
    private final AppInfoProvider theme;

    /**
     * Wraps the provider so it can share an Item list with fonts and actions.
     */
    public KeyboardThemeItem(AppInfoProvider theme) {
        this.theme = theme;
    }

    public AppInfoProvider getKeyboardTheme() {
        return theme;
    }
}
