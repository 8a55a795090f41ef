package themelist;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passes a null item view.
     */
    protected EmptyViewHolder() {
        super(null);
    }
}
