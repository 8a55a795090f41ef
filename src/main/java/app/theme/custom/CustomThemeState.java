package app.theme.custom;

import java.util.Map;

import app.theme.AppInfoProvider;

/** A theme that comes from an installed theme app (type 2); packageName names that app. */
public abstract class CustomThemeState extends AppInfoProvider {
    /** The look to use in each app, by package name. */
    public Map<String, String> mapping;
    public final ThemeConfig themeConfig = new ThemeConfig();

    public CustomThemeState() {
        // Always kind 2, a theme coming from an installed theme app.
        super(2);
    }
}
