/*
 * Both helpers work through the caller's context, one through its PackageManager and one by
 * starting a system activity.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks for installed packages and asks the system to uninstall one.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // A null context or a null or empty name counts as not installed instead of throwing.
        if (context == null || packageName == null || packageName.isEmpty()) return false;
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // NEW_TASK lets a context that is not an activity start the system uninstall screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
