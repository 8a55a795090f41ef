package store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a store page link in whatever app handles it. */
public final class StoreLauncher {
    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an Activity, such as the keyboard service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app for the link the start throws; that is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
