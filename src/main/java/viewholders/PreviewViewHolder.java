/*
 * Holds the views of one preview row: a preview text, an action icon with its own background
 * image, and a selection icon. All four are final and found once in the constructor.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final TextView previewText;
    public final ImageView actionBackground;
    public final ImageView actionIcon;
    public final ImageView selectIcon;

    public PreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        previewText = itemView.findViewById(R.id.tvPreview);
        actionBackground = itemView.findViewById(R.id.ivActionBg);
        actionIcon = itemView.findViewById(R.id.ivAction);
        selectIcon = itemView.findViewById(R.id.ivSelect);
    }
}
