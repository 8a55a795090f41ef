package customtheme;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** One sound of the creator's sound page: its icon, the selection circle and the download spinner. */
public final class SoundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final View selectedCircle;
    public final View progressView;

    /**
     * The item layout must contain all three ids; a missing one leaves its field null.
     */
    public SoundViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_sound_item);
        selectedCircle = itemView.findViewById(R.id.iv_sound_item_selected_circle);
        progressView = itemView.findViewById(R.id.pb_sound_item);
    }
}
