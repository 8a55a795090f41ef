package app.common;

import android.content.res.Resources;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** The app's built-in wallpaper, used when no wallpaper is chosen. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static int getDefaultImageRes(Resources resources) {
        return R.drawable.default_wallpaper;
    }
}
