package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list item holders.
 */
public class BaseItemHolder extends RecyclerView.ViewHolder {

    /**
     * Concrete, so it can be built directly; RecyclerView.ViewHolder itself is abstract.
     */
    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
