/*
 * Sends a broadcast to the given keyboard package only, naming this app's package as the theme
 * source along with the two app-specific theme flags.
 */
package checkout;

import android.content.Context;
import android.content.Intent;

import applier.ThemeHandler;

/** The keyboard is ready: tells it to take this app's theme. */
public final class CheckoutHandler extends ThemeHandler {
    public static final String ACTION_APPLY = "com.bralerix.action.APPLY_THEME";

    @Override
    public void apply(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        Intent intent = new Intent(ACTION_APPLY);
        // setPackage limits delivery to that one package, so other apps' receivers never get the
        // request.
        intent.setPackage(packageName);
        intent.putExtra("theme_package", context.getPackageName());
        intent.putExtra("wa_specific_theme", waSpecificTheme);
        intent.putExtra("tg_specific_theme", tgSpecificTheme);
        context.sendBroadcast(intent);
    }
}
