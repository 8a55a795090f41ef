package app.theme.custom;

import app.theme.AppInfoProvider;

/** A theme that comes from an installed theme app (type 2); packageName names that app. */
public abstract class CustomThemeState extends AppInfoProvider {
    public CustomThemeState() {
        super(2);
    }
}
