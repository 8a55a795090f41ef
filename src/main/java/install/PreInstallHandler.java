package install;

import android.content.Context;
import android.content.Intent;

import applier.ThemeHandler;

/** The keyboard came with the device but is not set up: opens the system keyboard settings. */
public final class PreInstallHandler extends ThemeHandler {
    /**
     * The package name and theme flags go unused here.
     */
    @Override
    public void apply(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
        // Needed when the context is not an Activity, which cannot start an activity without a
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
