/*
 * Shows a list of ColorGroup entries, each as an image loaded through Glide with a circular
 * placeholder and a name label. The owner fills the public items list; CategoryAdapter replaces it
 * and calls notifyDataSetChanged. Clicks go to a ColorGroupClickListener that reads this adapter's
 * context and source.
 */
package store.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.store.category.model.ColorGroup;

import java.util.ArrayList;

import viewholder.ColorGroupViewHolder;

public final class ColorGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;
    public Context context;
    public LayoutInflater inflater;
    public String source;

    public ColorGroupAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses the same layout and holder class.
        View view = inflater.inflate(R.layout.item_colorgroup, parent, false);
        RecyclerView.ViewHolder holder = new ColorGroupViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        ColorGroupViewHolder holder = (ColorGroupViewHolder) genericHolder;
        ColorGroup colorGroup = (ColorGroup) items.get(position);
        getItemCount();

        // A listener is created on each bind so a recycled holder always opens the group now at
        // this position.
        ColorGroupClickListener l = new ColorGroupClickListener(this, colorGroup, holder);
        // Glide is given the application context, so the request is not tied to the hosting
        // activity's lifecycle.
        Glide.with(holder.itemView.getContext().getApplicationContext()).load(colorGroup.getCover())
                .placeholder(R.drawable.categoty_default_color_circle).into(holder.image);
        holder.name.setText(colorGroup.getName());
        holder.itemView.setOnClickListener(l);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
