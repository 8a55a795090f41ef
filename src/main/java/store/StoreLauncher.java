package store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a store page link in the app that handles it.
 */
public final class StoreLauncher {
    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
