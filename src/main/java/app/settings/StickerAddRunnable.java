/*
 * Runnable that sends the sticker-added local broadcast for one group through its fragment when it
 * runs.
 */
package app.settings;

import com.bralerix.model.Sticker2;

public final class StickerAddRunnable implements Runnable {
    public final BaseStickerFragment fragment;
    public final Sticker2.StickerGroup group;

    public StickerAddRunnable(BaseStickerFragment fragment, Sticker2.StickerGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public final void run() {
        fragment.broadcastStickerAdded(this.group);
    }
}
