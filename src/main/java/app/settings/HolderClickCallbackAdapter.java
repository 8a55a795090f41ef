/*
 * Wraps one popular-sticker row holder as a ClickCallback so icon clicks can reach that holder.
 */
package app.settings;

public final class HolderClickCallbackAdapter implements PopularStickerAdapter.ClickCallback {
    public final PopularStickerAdapter.StickerViewHolder holder;

    public HolderClickCallbackAdapter(PopularStickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }
}
