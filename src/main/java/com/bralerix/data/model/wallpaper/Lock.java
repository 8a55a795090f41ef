package com.bralerix.data.model.wallpaper;

/** How a wallpaper is unlocked: type 0 free, 1 locked until unlocked. */
public final class Lock {
    /**
     * Gson leaves this 0, free, when the field is absent.
     */
    private int type;

    public int getType() {
        return type;
    }
}
