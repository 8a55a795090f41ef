/*
 * BaseCalteTo dismiss listener that carries the upload sticker activity and the position of the
 * item it concerns.
 */
package app.ui.listeners;

import com.bralerix.ui.Sticker2UploadStickerActivity;

import calteto.BaseCalteTo;

public class UploadStickerCallback implements BaseCalteTo.DismissListener {

    public final Sticker2UploadStickerActivity activity;
    public final int position;

    public UploadStickerCallback(Sticker2UploadStickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
