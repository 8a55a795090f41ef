/*
 * Holds a theme row's cover image, action label and container view, each looked up once by id. It
 * also holds three margins, converted from dp to pixels using the item view's context.
 */
package app.theme.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public TextView actionText;
    public ImageView cover;
    public int largeMarginPx;
    public int mediumMarginPx;
    public int smallMarginPx;
    public View themeContainer;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        // The margins are computed once per holder at construction, not on each bind.
        this.largeMarginPx = DimenUtils.dpToPx(this.itemView.getContext(), 14.0f);
        this.smallMarginPx = DimenUtils.dpToPx(this.itemView.getContext(), 6.0f);
        this.mediumMarginPx = DimenUtils.dpToPx(this.itemView.getContext(), 12.0f);
        // Each lookup runs only once, so binding code can reuse the fields; an id missing from the
        // layout leaves its field null.
        this.cover = (ImageView) itemView.findViewById(R.id.cover);
        this.actionText = (TextView) itemView.findViewById(R.id.action);
        this.themeContainer = itemView.findViewById(R.id.theme_container);
    }
}
