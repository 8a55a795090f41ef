/*
 * Builds a debug message from the shared WallpaperState flags isFirstEnter and lastEnterAdShown.
 * The lambda captures nothing, so the single INSTANCE can be reused.
 */
package ads3;

import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import kotlin.jvm.internal.Lambda;
import runtime.WallpaperState;

public final class WallpaperEnterFirstLog extends Lambda implements Function0 {
    public static final WallpaperEnterFirstLog INSTANCE = new WallpaperEnterFirstLog();

    public WallpaperEnterFirstLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppLogger.newBuilder("wallpaper detail enter >>>>>> isFirstEnter ").append(WallpaperState.isFirstEnter)
                .append(" lastEnterAdShown ").append(WallpaperState.lastEnterAdShown).toString();
    }
}
