package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens web pages and store listings outside the app.
 */
public final class ExternalLinks {

    /** The link with a Play referrer whose utm_source is the given (already encoded) text. */
    public static String withReferrer(String url, String source) {
        // The referrer's "=" goes in percent-encoded as %3D. For example, "x?id=a" with "home"
        // gives "x?id=a&referrer=utm_source%3Dhome".
        return url + (url.contains("?") ? "&" : "?") + "referrer=utm_source%3D" + source;
    }

    /** Opens the url, with the referrer added when one is given; false when nothing can show it. */
    public static boolean openUrl(Context context, String url, String referrer) {
        String link = TextUtils.isEmpty(referrer) ? url : withReferrer(url, referrer);
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The package's listing in the store app, or on the store web site when there is no store app. */
    public static boolean openStore(Context context, String packageName) {
        // The market: scheme opens the store app. When nothing handles it, the https listing opens
        // in a browser instead.
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
                || openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName, null);
    }

    private static boolean start(Context context, Intent intent) {
        // Needed when the context is not an activity, such as the keyboard service or the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
