/*
 * Sets a bitmap as the device wallpaper and reports success as a boolean rather than throwing.
 * Before API 24, or with a null type, it sets every wallpaper. Otherwise FLAG_SYSTEM or FLAG_LOCK
 * targets only the home or lock screen, and any other value falls back to all.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.WorkerThread;

public final class WallpaperUtils {

    @WorkerThread
    public static final boolean setWallpaper(Context context, Bitmap bitmap, Integer type) {
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context.getApplicationContext());
            // The flag-taking setBitmap overload exists only from Android N, and the null check
            // comes before the switch unboxes type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || type == null) {
                wm.setBitmap(bitmap);
            } else {
                switch (type) {
                    case WallpaperManager.FLAG_SYSTEM:
                        // A null crop rectangle uses the whole bitmap, and true allows the
                        // wallpaper to be backed up.
                        wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        break;
                    case WallpaperManager.FLAG_LOCK:
                        wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        break;
                    default:
                        wm.setBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException or IOException from WallpaperManager, gives
            // false.
            return false;
        }
        return true;
    }

}
