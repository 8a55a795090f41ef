package app.settings;

import android.view.View;

import com.bralerix.event.app.EventLogger;

/** A tap on a store tab (already selected by then) is logged under the tab's name. */
public final class StoreTabCallback implements View.OnClickListener {
    public final StickerStoreFragment fragment;

    public StoreTabCallback(StickerStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads the current tab's name, so the tab must already be selected when this runs.
        EventLogger.logEvent("store", "tab_click", "item", "tab", fragment.getCurrentTabName());
    }
}
