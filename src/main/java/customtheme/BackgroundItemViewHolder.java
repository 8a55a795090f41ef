/*
 * Holds the views of one background list item: a thumbnail, a selection ring, a progress layout
 * and a retry layout. Each is looked up once when the holder is built, so binding code can toggle
 * them without repeating the lookups.
 */
package customtheme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class BackgroundItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;

    public BackgroundItemViewHolder(@NonNull View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_be_item);
        selectedCircle = itemView.findViewById(R.id.iv_be_item_selected_circle);
        progressLayout = itemView.findViewById(R.id.iv_be_item_progress_layout);
        retryLayout = itemView.findViewById(R.id.iv_be_item_retry_layout);
    }
}
