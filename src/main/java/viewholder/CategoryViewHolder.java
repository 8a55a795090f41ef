/*
 * Looks up the card's views once, at construction, so binding code reads fields instead of
 * repeating findViewById.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** A category card: padded frame, cover image and name. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final ImageView cover;
    public final TextView name;
    public final int cornerRadius;

    public CategoryViewHolder(View view) {
        super(view);
        contentView = view.findViewById(R.id.contentView);
        cover = view.findViewById(R.id.cover);
        name = view.findViewById(R.id.name);
        // getDimensionPixelSize converts the resource's unit to pixels and rounds to a whole
        // number, so the radius is ready to use in pixels.
        cornerRadius = view.getResources().getDimensionPixelSize(R.dimen.category_card_corner);
    }
}
