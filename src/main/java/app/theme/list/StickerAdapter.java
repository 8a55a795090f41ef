/*
 * Shows stickers as preview images in a RecyclerView. Each preview is loaded through Glide with a
 * background-colour placeholder and error image, caching the fetched data on disk. Callers fill
 * the stickers list, and positions index it directly. Long-pressing a row that has a preview sends
 * the sticker's image url and position to the StickerActionCallback through
 * StickerLongClickListener.
 */
package app.theme.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.Sticker2;
import com.bralerix.widget.RoundedRatioImageView;

import app.sticker.StickerActionCallback;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * May be null; StickerLongClickListener checks it before each call.
     */
    public final StickerActionCallback callback;
    /**
     * Created empty; callers fill it and then notify the adapter.
     */
    public final ArrayList<Sticker2> stickers;

    public StickerAdapter(StickerActionCallback stickerActionCallback) {
        this.callback = stickerActionCallback;
        ArrayList arrayList = new ArrayList();
        this.stickers = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_sticker2_content_item, parent, false);
        return new StickerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder holder2 = (StickerViewHolder) holder;
        Object obj = this.stickers.get(position);
        Sticker2 sticker2 = (Sticker2) obj;
        Sticker2.Image image = sticker2.image;
        String previewUrl = null;
        // A sticker without an image leaves previewUrl null and falls into the clearing branch.
        if (image != null) {
            previewUrl = image.getValidPreview();
        }
        // Only stickers with a non-blank preview url get an image load and a long-press handler.
        // Other rows have any earlier image and handler cleared.
        if (previewUrl != null && !StringsKt.isBlank(previewUrl)) {
            Glide.with(holder2.previewView.getContext()).load(previewUrl).apply(new RequestOptions().placeholder(R.color.item_default_background).error(R.color.item_default_background).diskCacheStrategy(DiskCacheStrategy.DATA)).into(holder2.previewView);
            Sticker2.Image currentImage = sticker2.image;
            // The url passed on is image.url, not the preview url used for display.
            holder2.itemView.setOnLongClickListener(new StickerLongClickListener(this, currentImage != null ? currentImage.url : null, position));
        } else {
            // Cancels any pending load into this recycled view so an earlier sticker's image
            // cannot appear in the row.
            Glide.with(holder2.previewView.getContext()).clear(holder2.previewView);
            holder2.itemView.setOnLongClickListener(null);
        }
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final RoundedRatioImageView previewView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // Uses the image id from the AppLovin SDK's R class; the layout must hold a
            // RoundedRatioImageView under that id, or the cast fails.
            View findViewById = itemView.findViewById(com.applovin.sdk.R.id.image);
            this.previewView = (RoundedRatioImageView) findViewById;
        }
    }
}
