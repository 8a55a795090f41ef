/*
 * Gives each grid position the span of its item. The list is copied at construction, so later
 * changes to the caller's list are not seen.
 */
package fun;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import java.util.ArrayList;
import java.util.List;

public final class FunSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList<FunItemModel> mItems;

    public FunSpanSizeLookup(List<FunItemModel> itemModels) {
        this.mItems = new ArrayList<>(itemModels);
    }

    @Override
    public final int getSpanSize(int position) {
        // Positions past the end of the copied list get span 0 instead of throwing.
        if (position >= this.mItems.size()) {
            return 0;
        }
        return this.mItems.get(position).getSpan();
    }
}
