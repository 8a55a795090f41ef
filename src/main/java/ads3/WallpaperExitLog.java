package ads3;

import functions.ThemeInitializer;
import logging.AppLogger;
import runtime.LambdaBase;
import runtime.WallpaperState;

/**
 * Shared log lambda reporting the wallpaper state flags on exit from the detail screen.
 */
public final class WallpaperExitLog extends LambdaBase implements ThemeInitializer {
    public static final WallpaperExitLog INSTANCE = new WallpaperExitLog();

    public WallpaperExitLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppLogger.newBuilder("wallpaper detail exit  >>>>>> isFirstExit ").append(WallpaperState.isFirstExit)
                .append(" lastEnterAdShown ").append(WallpaperState.lastEnterAdShown).toString();
    }
}
