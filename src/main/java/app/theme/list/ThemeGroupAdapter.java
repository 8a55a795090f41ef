/*
 * Serves as the base for expandable theme lists whose groups are listed in groupIndexes, where
 * each index selects a header title from titles. Subclasses fill groupIndexes and supply children,
 * while this class supplies the group count, ids, the header view and its binding. The untyped
 * onBindGroupViewHolder forwards to bindThemeViewHolder, which sets the title, makes the header
 * clickable and swaps the arrow icon by expand state. A group may expand or collapse only when its
 * holder's view is enabled and clickable.
 */
package app.theme.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

import viewutil.EventBusPoster;
import themelist.HeaderViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public abstract class ThemeGroupAdapter<GVH extends AbstractExpandableItemViewHolder, CVH extends RecyclerView.ViewHolder>
        extends AbstractExpandableItemAdapter {

    public final String[] titles;
    /**
     * Maps each group position to a title index; getGroupCount returns its size, so an empty list
     * shows no groups.
     */
    public ArrayList<Integer> groupIndexes = new ArrayList<>();

    public ThemeGroupAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Headers are made clickable during binding, so any bound, enabled header may toggle; the
        // touch coordinates are ignored.
        return isChildEnabled((AbstractExpandableItemViewHolder) holder);
    }

    public boolean isChildEnabled(AbstractExpandableItemViewHolder holder) {
        View itemView = holder.itemView;
        return itemView.isEnabled() && itemView.isClickable();
    }

    @Override
    public final int getGroupCount() {
        return groupIndexes.size();
    }

    /**
     * Group ids equal positions, so an id stays with its group only while groups are not
     * reordered.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = EventBusPoster.inflate(parent, R.layout.theme_list_group_item, parent, false);
        return new HeaderViewHolder(v);
    }

    public void bindThemeViewHolder(GVH holder, int groupPosition, int childPosition) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            int groupIndex = getGroupIndex(groupPosition);
            // When titles is null or the index is past its end, the header text is left as it was.
            if (titles != null && groupIndex < titles.length) {
                header.title.setText(titles[groupIndex]);
            }
            header.itemView.setClickable(true);

            final int expandStateFlags = holder.getExpandStateFlags();
            // highest bit: the expand state has been updated
            if ((expandStateFlags & 0x80000000) != 0) {
                boolean isExpanded;
                // bit 4: the group is expanded
                isExpanded = (expandStateFlags & 4) != 0;

                // The arrow shows the down icon when the group is expanded and the other icon when
                // it is collapsed; when the update bit is clear, the arrow is left untouched.
                ImageView arrow = header.indicator.content.arrow;
                arrow.setImageDrawable(arrow.getContext().getResources().getDrawable(isExpanded ?
                        R.drawable.menu_mine_down : R.drawable.menu_mine_receive));
            }
        }
    }

    // Forwards the untyped adapter callback to the typed group binding.
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        bindThemeViewHolder((GVH) holder, groupPosition, viewType);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Packs group and child into one id; for example, group 1 and child 5 give 1 * 1024 + 5 =
        // 1029. Ids stay distinct only while every group has fewer than 1024 children.
        return groupPosition * 1024 + childPosition;
    }

    /**
     * Out-of-range positions fall back to index 0, so they show the first title.
     */
    public int getGroupIndex(int groupPosition) {
        if (groupPosition < this.groupIndexes.size()) {
            return this.groupIndexes.get(groupPosition);
        }
        return 0;
    }

}
