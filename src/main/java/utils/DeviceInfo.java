package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device and the installed app: name, icon, screen width, region and network.
 */
public final class DeviceInfo {

    public static String getAppName(Context context) {
        // loadLabel resolves a label that is given as a string resource.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getAppIconResId(Context context) {
        // 0 when the manifest sets no icon.
        return context.getApplicationInfo().icon;
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation, so it changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Lower-case country code of the device locale, e.g. "in"; empty when the locale has none. */
    public static String getRegion() {
        // Locale.ROOT keeps the lower-casing the same whatever the device language is.
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    public static String getSummary() {
        return "Brand = " + Build.BRAND + "\nModel = " + Build.MODEL + "\nAndroid = " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")\nLocale = " + Locale.getDefault();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
