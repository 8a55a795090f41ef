package ads3;

import functions.ThemeInitializer;
import logging.AppLogger;
import runtime.LambdaBase;
import runtime.WallpaperState;

/**
 * Shared log lambda reporting whether an ad was shown on the last entry, for repeat entries to the
 * detail screen.
 */
public final class WallpaperEnterRepeatLog extends LambdaBase implements ThemeInitializer {
    public static final WallpaperEnterRepeatLog INSTANCE = new WallpaperEnterRepeatLog();

    public WallpaperEnterRepeatLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppLogger.newBuilder("wallpaper detail enter <<<<< lastEnterAdShown ")
                .append(WallpaperState.lastEnterAdShown).toString();
    }
}
