/*
 * Drives a RecyclerView theme grid from items, a list of ForyouThumb objects, and adds trailing
 * rows after them. Callers fill items and set hasMore and loadingMore. The loading row keeps its
 * place in the layout but is visible only while both flags are true.
 */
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
import app.theme.picker.DiyEntryViewHolder;

/**
 * The store's theme grid: a card per theme (view type 1), which opens the theme's detail, and a loading
 * row at the end (type 2); with diyEntry, the theme creator's entry (type 0) follows the themes, so pages
 * inserted after them keep their positions.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Object> items = new ArrayList<>();
    public boolean hasMore;
    public boolean loadingMore;
    public boolean diyEntry;
    public final Context context;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With no themes the grid is empty, even of its trailing rows. For example, 10 themes with
        // diyEntry give 12 rows: cards at 0 to 9, the entry at 10 and the loading row at 11.
        return items.isEmpty() ? 0 : items.size() + 1 + (diyEntry ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 1;
        }
        // Of the positions past the themes, the first is the DIY entry when diyEntry is set. Every
        // other one is the loading row.
        return diyEntry && position == items.size() ? DiyEntryViewHolder.viewType : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DiyEntryViewHolder.viewType) {
            return new DiyEntryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_diy_entry, parent, false));
        }
        // Any type other than 1 that is not the DIY entry gets the load-more layout.
        int layout = viewType == 1 ? R.layout.item_store_theme : R.layout.item_load_more;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DiyEntryViewHolder.viewType) {
            return;
        }
        if (getItemViewType(position) == 2) {
            // INVISIBLE rather than GONE keeps the row's space in the layout while it is hidden.
            holder.itemView.setVisibility(hasMore && loadingMore ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        // Only type-1 positions reach this point, so the element is cast to a theme thumb. Any
        // other object in items would throw a ClassCastException.
        ForyouThumb thumb = (ForyouThumb) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.nameTV)).setText(thumb.name);
        Glide.with(context).load(thumb.image).into((ImageView) holder.itemView.findViewById(R.id.previewIV));
        holder.itemView.setOnClickListener(new MultiActionClickListener(this, thumb, position, 2));
    }
}
