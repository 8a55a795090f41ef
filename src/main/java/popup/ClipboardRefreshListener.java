/*
 * Rebuilds the clipboard popup's item list from the store on every store change, but only while
 * the store is enabled and the popup still holds a live panel.
 */
package popup;

import analytics3.ClipboardStore;
import app.clipboard.ClipboardPanel;

import com.bralerix.model.app.ClipBoardItem;

import java.util.Collections;

public final class ClipboardRefreshListener implements ClipboardStore.ClipboardListener {
        public final ClipboardPopup popup;

        @Override
        public final void onClipboardChanged(ClipBoardItem card) {
            final ClipboardPopup popup = this.popup;
            if (!ClipboardStore.getInstance().isEnabled()) {
                return;
            }
            if (popup.viewRef != null && popup.viewRef.get() != null) {
                ClipboardPanel v = popup.viewRef.get();
                if (v.items != null) {
                    v.items.clear();
                    // The whole list is replaced with the store's items and sorted by their
                    // natural ordering, so the panel matches the store after any kind of change.
                    v.items.addAll(v.clipboardManager.getItems());
                    Collections.sort(v.items);
                }
                // The adapter is notified even when the panel's list is null.
                if (v.adapter != null) {
                    v.adapter.notifyDataSetChanged();
                }
                v.updateEmptyState();
            }
        }

        public ClipboardRefreshListener(ClipboardPopup popup) {
            this.popup = popup;
        }
    }
