package app.sticker;

/** Told when a sticker of a group's preview is long-pressed. */
public interface StickerActionCallback {
    void onStickerLongClick(String url, int position);
}
