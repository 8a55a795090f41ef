package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import app.startup.AppContext;

/**
 * Facts about this app install that the server reports carry.
 */
public final class AppInfo {
    /**
     * An empty string when the package manager cannot find this app's own package.
     */
    public static String getVersion() {
        Context context = AppContext.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
