/*
 * Lazy log message that returns a wallpaper's key followed by " unlocked".
 */
package app.wallpaper.unlock;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WallpaperUnlockedLog extends Lambda implements Function0 {

    public final Wallpaper wallpaper;

    public WallpaperUnlockedLog(Wallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public final String invoke() {
        StringBuilder sb = new StringBuilder();
        // For example, the key "w12" gives "w12 unlocked", and a null key gives "null unlocked".
        sb.append(this.wallpaper.getKey());
        sb.append(" unlocked");
        return sb.toString();
    }
}
