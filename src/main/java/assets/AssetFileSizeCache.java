/*
 * Holds one shared instance with a volatile initialized flag and a size reader; hasPermission
 * checks whether the caller or this process holds a permission.
 */
package assets;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AssetFileSizeCache {
    private static final AssetFileSizeCache INSTANCE = new AssetFileSizeCache();

    public volatile boolean initialized;
    public AssetSizeReader reader;

    public static AssetFileSizeCache getInstance() {
        return INSTANCE;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
