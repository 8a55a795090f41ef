/*
 * Null-tolerant checks on a wallpaper's lock; a null wallpaper is neither free nor locked.
 */
package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {
    public static final boolean isFree(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.getLock().getType() == 0;
    }

    public static final boolean isLocked(Wallpaper wallpaper) {
        // Locked needs lock type 1 and an unlocked type other than 1; an unlocked type of 1 makes
        // it false.
        if (wallpaper == null || wallpaper.getLock().getType() != 1 || wallpaper.getState().getUnlockedType() == 1) {
            return false;
        }
        return true;
    }
}
