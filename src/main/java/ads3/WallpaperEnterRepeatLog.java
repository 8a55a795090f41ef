/*
 * Builds a debug message that reports the shared WallpaperState.lastEnterAdShown flag. The lambda
 * captures nothing, so the single INSTANCE can be reused.
 */
package ads3;

import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import kotlin.jvm.internal.Lambda;
import runtime.WallpaperState;

public final class WallpaperEnterRepeatLog extends Lambda implements Function0 {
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
