/*
 * Caches the views of an expandable group header row: title, expand indicator, sync label and
 * icon, divider and the inner containers. It extends the advanced RecyclerView library's
 * expandable item holder, so the adapter can track each group's expand state on this holder. All
 * view lookups happen once, in the constructor.
 */
package themelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.ExpandableItemIndicator;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public final class HeaderViewHolder extends AbstractExpandableItemViewHolder {
    public LinearLayout container;
    public AppCompatTextView title;
    public ExpandableItemIndicator indicator;
    public TextView syncText;
    public View syncIcon;
    public View divider;
    public View llContainer;

    public HeaderViewHolder(View view) {
        super(view);
        container = (LinearLayout) view.findViewById(R.id.container);
        title = (AppCompatTextView) view.findViewById(R.id.text_title);
        indicator = (ExpandableItemIndicator) view.findViewById(R.id.indicator);
        syncText = (TextView) view.findViewById(R.id.tv_sync);
        syncIcon = view.findViewById(R.id.iv_sync);
        divider = view.findViewById(R.id.view_divider);
        llContainer = view.findViewById(R.id.ll_container);
    }
}
