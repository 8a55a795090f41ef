/*
 * Click listener on each preview icon that opens the row's group detail; it casts its callback to
 * HolderClickCallbackAdapter to reach the holder.
 */
package app.settings;

import android.view.View;

public final class StickerClickForwarder implements View.OnClickListener {
    public final PopularStickerAdapter.ClickCallback callback;

    @Override
    public final void onClick(View v) {
        final HolderClickCallbackAdapter adapter = (HolderClickCallbackAdapter) this.callback;
        adapter.holder.openDetail();
    }

    public StickerClickForwarder(PopularStickerAdapter.ClickCallback callback) {
        this.callback = callback;
    }
}
