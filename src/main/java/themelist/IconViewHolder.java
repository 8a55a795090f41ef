/*
 * Holds the single icon image view of a RecyclerView row, found by id when the holder is built.
 */
package themelist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;
    public AppCompatImageView iconView;

    public IconViewHolder(View view) {
        super(view);
        this.iconView = (AppCompatImageView) view.findViewById(R.id.iv);
    }

}
