package component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The list row a component draws into: a frame the component adds its views to. */
public final class ComponentHolder extends RecyclerView.ViewHolder {
    public ComponentHolder(ViewGroup itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The cast cannot fail, since the constructor only accepts a ViewGroup.
     */
    public void addView(View view) {
        ((ViewGroup) itemView).addView(view);
    }
}
