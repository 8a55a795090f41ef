package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.store.foryou.model.ForyouThumb;

import java.util.ArrayList;

import app.clipboard.MultiActionClickListener;

/**
 * The store's theme grid: a card per theme (view type 1), which opens the theme's detail, and a
 * loading row at the end (type 2).
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Object> items = new ArrayList<>();
    public boolean hasMore;
    public boolean loadingMore;
    public final Context context;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_store_theme : R.layout.item_load_more;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            holder.itemView.setVisibility(hasMore && loadingMore ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        ForyouThumb thumb = (ForyouThumb) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.nameTV)).setText(thumb.name);
        Glide.with(context).load(thumb.image).into((ImageView) holder.itemView.findViewById(R.id.previewIV));
        holder.itemView.setOnClickListener(new MultiActionClickListener(this, thumb, position, 2));
    }
}
