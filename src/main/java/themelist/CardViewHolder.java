/*
 * Holds the views of one card row in a RecyclerView: the card image, action icon, selection marker
 * and ad slot. Each is looked up once by id when the holder is created.
 */
package themelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public ImageView cardImage;
    public ImageView actionIcon;
    public View selectedView;
    public View cardAd;

    public CardViewHolder(View view) {
        super(view);
        cardImage = (ImageView) view.findViewById(R.id.card_image);
        actionIcon = (ImageView) view.findViewById(R.id.action_iv);
        selectedView = view.findViewById(R.id.selected);
        cardAd = view.findViewById(R.id.card_ad);
    }

}
