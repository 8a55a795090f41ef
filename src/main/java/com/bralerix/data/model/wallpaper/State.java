package com.bralerix.data.model.wallpaper;

/** What the user did with a wallpaper; unlockedType 1 once unlocked. */
public final class State {
    /**
     * Mutable, so unlocking changes the wallpaper's state in place.
     */
    private int unlockedType;

    public int getUnlockedType() {
        return unlockedType;
    }

    public void setUnlockedType(int unlockedType) {
        this.unlockedType = unlockedType;
    }
}
