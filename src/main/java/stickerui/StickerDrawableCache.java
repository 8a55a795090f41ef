package stickerui;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Loaded sticker images of the keyboard's sticker pages: by group key, then by sticker key. */
public final class StickerDrawableCache {
    /**
     * Entries are never evicted here, and HashMap does no locking across threads.
     */
    public static final HashMap<String, HashMap<String, Drawable>> cache = new HashMap<>();

    private StickerDrawableCache() {
    }
}
