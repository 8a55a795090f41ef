/*
 * Deletes the clipboard row at the captured position. It removes the entry from the panel's list
 * and the equal entry from the store's list, saves the store, and then tells the adapter. The
 * empty label refresh, tip hiding and logging run on every click.
 */
package app.clipboard;

import android.view.View;

import com.bralerix.model.app.ClipBoardItem;

import java.util.LinkedList;

import analytics3.AnalyticsTracker;
import analytics3.ClipboardStore;

import com.bralerix.event.app.EventLogger;

import tips.TipController;

public final class RemoveClickListener implements View.OnClickListener {
    private final ClipboardPanel.ClipAdapter holder;
    private final int position;

    public RemoveClickListener(ClipboardPanel.ClipAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipAdapter clipAdapter = holder;
        final int position = this.position;
        ClipboardPanel clipboardPanel = clipAdapter.outer;

        // An out-of-range position skips the removal but still refreshes the empty state and logs.
        if (position >= 0 && position < clipboardPanel.items.size()) {
            if (clipboardPanel.clipboardManager != null) {
                ClipBoardItem removedItem = clipboardPanel.items.remove(position);
                ClipboardStore clipboardManager = clipboardPanel.clipboardManager;
                // The store list is created on demand, so the indexOf below always has a list to
                // search.
                if (clipboardManager.items == null) {
                    clipboardManager.items = new LinkedList<>();
                }
                if (removedItem != null && removedItem.isValid()) {
                    // indexOf matches by equals, so the first store entry equal to the removed
                    // item is the one deleted.
                    int matchedIdx = clipboardManager.items.indexOf(removedItem);
                    if (matchedIdx >= 0) {
                        clipboardManager.items.remove(matchedIdx);
                    }
                    // Saving happens for any valid removed item, even when no equal entry was
                    // found in the store.
                    clipboardManager.saveItems(false);
                }
                if (clipboardPanel.adapter != null) {
                    // After the removal the rows from position to the end are rebound. For
                    // example, with five items and position 1, four remain and 4 - 1 = 3 rows
                    // rebind with shifted positions.
                    clipboardPanel.adapter.notifyItemRemoved(position);
                    clipboardPanel.adapter.notifyItemRangeChanged(position, clipboardPanel.items.size() - position);
                }
            }
        }
        clipboardPanel.updateEmptyState();
        TipController.getInstance().hide();
        EventLogger.logEvent("copy_paste_tip", "remove", "click", null, null);
        AnalyticsTracker.getInstance().logEvent("copy_paste_tip".concat("_").concat("remove"), null);
    }
}
