/*
 * Holds a theme row's cover image, action label and container. It also holds four margin sizes in
 * pixels, converted from 14, 6, 8 and 12 dp, for the adapter to use when laying out the row.
 */
package themelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import display.DimenUtils;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;
    /**
     * These initializers run right after super(view) and before the constructor body, so itemView
     * is already set when they read its context.
     */
    public int largeMargin = DimenUtils.dpToPx(itemView.getContext(), 14.f);
    public int smallMargin = DimenUtils.dpToPx(itemView.getContext(), 6.f);
    public int mediumMargin = DimenUtils.dpToPx(itemView.getContext(), 8.f);
    public int bottomMargin = DimenUtils.dpToPx(itemView.getContext(), 12.f);
    public ImageView coverImage;
    public TextView actionText;
    public View themeContainer;

    public ThemeViewHolder(View view) {
        super(view);
        this.coverImage = (ImageView) view.findViewById(R.id.cover);
        this.actionText = (TextView) view.findViewById(R.id.action);
        this.themeContainer = view.findViewById(R.id.theme_container);
    }

}
