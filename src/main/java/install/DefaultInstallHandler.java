package install;

import android.content.Context;

import app.util2.ExternalLinks;
import applier.ThemeHandler;

/** The keyboard is missing: opens its store page so the user can install it. */
public final class DefaultInstallHandler extends ThemeHandler {
    /**
     * The theme flags are ignored; only the package name picks the store page.
     */
    @Override
    public void apply(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        ExternalLinks.openStore(context, packageName);
    }
}
