/*
 * Holds the one theme view that a RecyclerView row finds by id in its item view when the holder is
 * built.
 */
package themelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.video.R;
import com.bralerix.widget.SingleThemeView;

public final class SingleThemeViewHolder extends RecyclerView.ViewHolder {
    public SingleThemeView themeView;

    public SingleThemeViewHolder(View itemView) {
        super(itemView);
        this.themeView = (SingleThemeView) itemView.findViewById(R.id.item);
    }
}
