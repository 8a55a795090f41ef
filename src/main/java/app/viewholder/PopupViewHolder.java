/*
 * An expandable-list view holder for a row with a title, an icon, an add label and a delete icon,
 * each looked up once in the constructor. The ids come from three different R classes, and a view
 * of the wrong type under any of these ids throws ClassCastException here.
 */
package app.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public final class PopupViewHolder extends AbstractExpandableItemViewHolder {
    public AppCompatTextView addView;
    public AppCompatImageView deleteView;
    public AppCompatImageView iconView;
    public AppCompatTextView titleView;

    public PopupViewHolder(View view) {
        super(view);
        titleView = (AppCompatTextView) view.findViewById(R.id.title);
        iconView = (AppCompatImageView) view.findViewById(R.id.icon);
        addView = (AppCompatTextView) view.findViewById(com.applovin.sdk.R.id.add);
        deleteView = (AppCompatImageView) view.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.iv_del);
    }
}
