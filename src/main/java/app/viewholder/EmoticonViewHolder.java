/*
 * An expandable-list view holder for one emoticon row that looks up its text view once at
 * construction, so binding code can set the emoticon without repeated lookups.
 */
package app.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public final class EmoticonViewHolder extends AbstractExpandableItemViewHolder {
    public AppCompatTextView emoticonText;

    public EmoticonViewHolder(View view) {
        super(view);
        emoticonText = (AppCompatTextView) view.findViewById(R.id.tv_emocticon);
    }
}
