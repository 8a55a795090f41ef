package com.bralerix.menu.model;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

/** A theme card of the in-keyboard theme menu for a store theme not yet on the device. */
public final class OnlineThemeItem implements Item {
    private final Theme theme;

    /**
     * Wraps a store Theme for the same card list as installed themes.
     */
    public OnlineThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
