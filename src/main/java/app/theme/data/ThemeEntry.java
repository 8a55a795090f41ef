package app.theme.data;

import app.theme.AppInfoProvider;

/** A lighting theme (type 7) listed with the local themes; its details open from the store. */
public abstract class ThemeEntry extends AppInfoProvider {
    public ThemeEntry() {
        // Always kind 7, the lighting theme kind.
        super(7);
    }
}
