/*
 * Static, process-wide settings. The single-thread executor runs submitted tasks one at a time in
 * submission order.
 */
package config;

import android.provider.Settings;

import app.startup.AppContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App-wide settings held in memory: consent flags, ids, build channel and the config executor. */
public final class AppConfig {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final String channel = "googleplay";
    public static final String appKey = "";
    public static boolean isAuthorized;
    public static boolean privacyAgreed;
    public static String gaId;

    public static String getDeviceUid() {
        // Reads ANDROID_ID through the content resolver of the AppContext context, so AppContext
        // must already hold a context before this is called.
        return Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
