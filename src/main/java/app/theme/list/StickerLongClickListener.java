/*
 * Forwards a long press on a sticker row to its adapter's callback. The image url and position are
 * fixed when the row is bound, and the callback is read at press time.
 */
package app.theme.list;

import android.view.View;

import app.sticker.StickerActionCallback;

public final class StickerLongClickListener implements View.OnLongClickListener {

    public final StickerAdapter adapter;
    public final String url;
    public final int position;

    public StickerLongClickListener(StickerAdapter adapter, String url, int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        StickerActionCallback stickerActionCallback = this.adapter.callback;
        if (stickerActionCallback != null) {
            stickerActionCallback.onStickerLongClick(this.url, this.position);
        }
        // Returning false leaves the press unconsumed, so other handling, such as a click on
        // release, can still run.
        return false;
    }
}
