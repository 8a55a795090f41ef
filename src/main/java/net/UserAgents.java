/*
 * Builds a user-agent string from the package name, its version name, and the device's Android
 * release and model.
 */
package net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgents {
    /** "package/version (Android release; model)". */
    public static String build(Context context) {
        String version = "";
        // If the package can't be found, the version slot stays empty, so the string reads the
        // package name and a slash, then directly the space and parenthesis.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
