/*
 * Each holder owns its own ColorGroupAdapter, built with the caller's source string, and attaches
 * it to the nested list at construction.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import store.category.adapter.ColorGroupAdapter;

/** A horizontal row listing the colour groups. */
public final class ColorGroupContainerViewHolder extends RecyclerView.ViewHolder {
    public final ColorGroupAdapter adapter;

    public ColorGroupContainerViewHolder(View view, String source) {
        super(view);
        adapter = new ColorGroupAdapter(view.getContext(), source);
        RecyclerView list = view.findViewById(R.id.colorGroupRV);
        // Horizontal and not reversed, so the groups scroll sideways in adapter order from the
        // start edge.
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }
}
