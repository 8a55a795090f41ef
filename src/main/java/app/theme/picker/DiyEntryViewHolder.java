/*
 * Wraps a list row that, when tapped anywhere, opens the entry screen through the listener
 * attached at construction.
 */
package app.theme.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DiyEntryViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public DiyEntryViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new DiyEntryClickListener());
    }
}
