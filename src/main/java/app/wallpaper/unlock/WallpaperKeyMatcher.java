/*
 * Predicate used when saving the history. It returns true for any wallpaper whose key equals the
 * captured wallpaper's key.
 */
package app.wallpaper.unlock;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WallpaperKeyMatcher extends Lambda implements Function1 {

    public final Wallpaper wallpaper;

    public WallpaperKeyMatcher(Wallpaper wallpaper) {
        super(1);
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object invoke(Object obj) {
        Wallpaper wallpaper = (Wallpaper) obj;
        // areEqual is null-safe, so two null keys count as a match.
        return Intrinsics.areEqual(wallpaper.getKey(), this.wallpaper.getKey());
    }
}
