/*
 * Answers runtime permission questions: whether to ask at this API level, whether the app holds a
 * permission, and whether its manifest declares it; onGranted logs a grant as an event. The
 * methods keep no state, so callers combine them as they need.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bralerix.event.app.EventLogger;

/** Runtime permission checks of the theme creator pages. */
public final class PermissionUtils {

    /** Runtime requests exist from API 23; from API 29 the app's own folders need no storage write permission. */
    public static boolean shouldRequest(Context context, String permission) {
        // On API 30, for example, this returns false for storage writes, while any other
        // permission still returns true.
        if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the requested permissions from the app's own package info; a package that requests
     * none gives a null array, which counts as not declared.
     */
    public static boolean isDeclared(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && java.util.Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void onGranted(Context context, String permission) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("permission", permission);
        EventLogger.logEvent("permission", "granted", "item", params);
    }
}
