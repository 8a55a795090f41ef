/*
 * Finds the image and name views once in the item layout, so binding sets them directly without
 * searching the view tree again.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** A round colour-group item: image and name. */
public final class ColorGroupViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;

    public ColorGroupViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        name = view.findViewById(R.id.name);
    }
}
