/*
 * Builds a debug message from the shared WallpaperState flags isFirstExit and lastEnterAdShown.
 * The lambda captures nothing, so the single INSTANCE can be reused.
 */
package ads3;

import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import kotlin.jvm.internal.Lambda;
import runtime.WallpaperState;

public final class WallpaperExitLog extends Lambda implements Function0 {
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
