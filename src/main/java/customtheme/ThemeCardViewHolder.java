/*
 * Holds a theme card whose root view is itself the card, set to a 1.35 ratio, together with its
 * content and icon images.
 */
package customtheme;

import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.RatioCardView;

import adapters.BaseItemHolder;

public final class ThemeCardViewHolder extends BaseItemHolder {

    public RatioCardView cardView;
    public ImageView contentImage;
    public ImageView iconImage;

    public ThemeCardViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a RatioCardView, or this cast fails.
        cardView = (RatioCardView) itemView;
        contentImage = itemView.findViewById(R.id.iv_content);
        iconImage = itemView.findViewById(R.id.iv_icon);
        cardView.setRatio(1.35f);
    }
}
