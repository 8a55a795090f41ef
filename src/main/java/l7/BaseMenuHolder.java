package l7;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A page of the keyboard's menu, holding the page's view. */
public abstract class BaseMenuHolder extends RecyclerView.ViewHolder {
    public BaseMenuHolder(View itemView) {
        super(itemView);
    }
}
