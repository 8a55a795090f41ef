package sticker;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.model.Sticker2;

import java.util.ArrayList;
import java.util.List;

/** The sticker previews of one group in the keyboard's sticker panel. */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Sticker2.StickerGroup stickerGroup;
    private final List<Sticker2> items = new ArrayList<>();

    public void setItems(List<Sticker2> stickers) {
        items.clear();
        items.addAll(stickers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sticker2.Image image = items.get(position).image;
        if (image != null) {
            Glide.with(holder.itemView).load(image.getValidPreview()).into((ImageView) holder.itemView);
        }
    }
}
