/*
 * Shows one sticker group as a list of image previews and sends a sticker when its cell is tapped.
 * The caller fills the list through setItems, and binding loads each preview with Glide. A tap
 * moves the sticker to the front of the shared recent list held by StickerManager, then posts the
 * preview link on the EventBus.
 */
package sticker;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.model.Sticker2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import analytics3.StickerManager;
import app.event.EventMsg;

/** The sticker previews of one group in the keyboard's sticker panel; a tap sends the sticker. */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Sticker2.StickerGroup stickerGroup;
    private final List<Sticker2> items = new ArrayList<>();

    public void setItems(List<Sticker2> stickers) {
        // Clearing first makes setItems replace the list instead of appending to it.
        items.clear();
        items.addAll(stickers);
        notifyDataSetChanged();
    }

    /** Types the sticker's image link into the editor (event 17) and puts it first in the recent stickers. */
    private static void send(Sticker2 sticker) {
        if (sticker.image == null) {
            return;
        }
        List<Sticker2> recent = StickerManager.getInstance().getRecentStickers();
        // Removing before inserting keeps each sticker in the recent list once: recent [A, B, C]
        // with C tapped becomes [C, A, B].
        recent.remove(sticker);
        recent.add(0, sticker);
        StickerManager.getInstance().saveRecentStickers(recent);
        EventBus.getDefault().post(new EventMsg(17, sticker.image.getValidPreview()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
        // The listener is set once per holder and reads the position only at click time, so a
        // recycled holder sends the sticker it now shows.
        holder.itemView.setOnClickListener(v -> send(items.get(holder.getBindingAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sticker2.Image image = items.get(position).image;
        if (image != null) {
            Glide.with(holder.itemView).load(image.getValidPreview()).into((ImageView) holder.itemView);
        } else {
            // Clearing cancels any earlier load for this recycled view, so a sticker without an
            // image does not show the previous cell's picture.
            Glide.with(holder.itemView).clear(holder.itemView);
        }
    }
}
