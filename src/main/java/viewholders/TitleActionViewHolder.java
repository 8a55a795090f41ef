/*
 * Holder for an expandable-list title row with an add text view and a delete icon. The three ids
 * are taken from three separate R classes as imported, so each lookup relies on that id being
 * present in the inflated layout.
 */
package viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public final class TitleActionViewHolder extends AbstractExpandableItemViewHolder {
    public AppCompatTextView titleView;
    public AppCompatTextView addView;
    public AppCompatImageView deleteIconView;

    public TitleActionViewHolder(View view) {
        super(view);
        titleView = (AppCompatTextView) view.findViewById(R.id.title);
        addView = view.findViewById(com.applovin.sdk.R.id.add);
        deleteIconView = view.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.iv_del);
    }
}
