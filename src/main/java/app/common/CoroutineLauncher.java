package app.common;

import android.content.res.Resources;

import java.util.Map;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** The app's built-in wallpaper, used when no wallpaper is chosen; the app the keyboard last typed into; whether animations are off. */
public final class CoroutineLauncher {
    public static String lastPackageName;
    /** Set where the system's animator scale is 0, so the keyboard plays no animation. */
    public static boolean animationDisabled;

    private CoroutineLauncher() {
    }

    /**
     * The resources are not read; every caller gets the same drawable.
     */
    public static int getDefaultImageRes(Resources resources) {
        return R.drawable.default_wallpaper;
    }

    /** A custom theme's look for the app: the one mapped to its package, else "default". */
    public static String resolveKey(String packageName, Map<String, String> mapping) {
        // A null mapping and an unmapped package both give "default".
        String key = mapping == null ? null : mapping.get(packageName);
        return key != null ? key : "default";
    }
}
