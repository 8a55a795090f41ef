/*
 * Holder for a theme list row that looks up the cover, action label and container views once and
 * turns a 12 dp corner radius into pixels.
 */
package ui.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    /**
     * Holds pixels, so the value depends on screen density.
     */
    public int cornerRadius;

    public View themeContainer;

    public ImageView cover;

    public TextView actionText;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        cornerRadius = DimenUtils.dpToPx(itemView.getContext(), 12.0F);

        cover = itemView.findViewById(R.id.cover);
        actionText = itemView.findViewById(R.id.action);
        themeContainer = itemView.findViewById(R.id.theme_container);
    }
}
