/*
 * Deletes a font from the manage list: if it is the applied font, the font under the empty key is
 * applied instead; then the delete is logged, the font is removed from ZalleRioManager's added
 * list and that list saved under added_coolfonts, and finally the row leaves the adapter and the
 * empty view is updated. resource is the applied font captured when the row was bound, target the
 * row's own font.
 */
package zallerio;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.event.app.EventLogger;

import java.util.List;

import analytics3.AnalyticsTracker;
import app.callbacks.ResultHandler;
import app.zallerio.ZalleRioManageFragment;
import app.lanberen.ZalleRioManager;
import util.PrefStore;
import tracking.UsageTracker;

public final class DeleteFontClickListener implements View.OnClickListener {
    public final ZalleRioDownloadAdapter adapter;
    public final ZalleRioResouce target;
    public final ZalleRioResouce resource;

    @Override
    public final void onClick(View view) {
        // resource holds the applied font as of this row's last bind; fonts are compared by their
        // mPreview text here, not by identity.
        ZalleRioResouce appliedFont = this.resource;
        // Deleting the applied font falls back to the default one
        if (appliedFont != null && !TextUtils.isEmpty(appliedFont.mPreview) && this.resource.mPreview.equals(this.target.mPreview)) {
            ZalleRioManager.getInstance().applyFont(this.adapter.context, ZalleRioManager.getInstance().getFontByKey(""));
        }
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("name", this.target.getPreview());
        UsageTracker.getInstance().onEvent();
        EventLogger.logEvent("manage_cool_font", "delete", "event", params);
        AnalyticsTracker.getInstance().logEvent("manage_cool_font_delete", params.bundle);
        ZalleRioManager manager = ZalleRioManager.getInstance();
        ZalleRioResouce removedFont = this.target;
        if (removedFont != null) {
            // The whole added list is edited and saved back; the removal relies on ZalleRioResouce
            // equality to find the entry.
            List list = manager.getAddedFonts();
            list.remove(removedFont);
            PrefStore.putList(list, ZalleRioResouce.class, "added_coolfonts");
        }
        ZalleRioDownloadAdapter zalleRioDownloadAdapter = this.adapter;
        // Removing from the adapter as well keeps the shown rows in step with the saved list
        // without rebuilding it.
        zalleRioDownloadAdapter.resources.remove(this.target);
        boolean isEmpty = zalleRioDownloadAdapter.resources.isEmpty();
        // The empty view starts visible and is hidden only when at least two rows remain.
        int i = View.VISIBLE;
        // E.g. rows [Default, A, B]: deleting A leaves 2 rows, so the empty view goes GONE;
        // deleting B next leaves 1, the list is cleared and the empty view is shown.
        if (!isEmpty) {
            // Only the default font left: show the empty view
            if (zalleRioDownloadAdapter.resources.size() == 1) {
                zalleRioDownloadAdapter.resources.clear();
            } else {
                i = View.GONE;
            }
        }
        // The callback is cast to a ResultHandler whose target is a ZalleRioManageFragment; a
        // callback of any other type fails at the cast.
        ZalleRioDownloadAdapter.Callback callback = zalleRioDownloadAdapter.listener;
        if (callback != null) {
            View emptyView = ((ZalleRioManageFragment) ((ResultHandler) callback).target).emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(i);
            }
        }
        zalleRioDownloadAdapter.notifyDataSetChanged();
    }

    public DeleteFontClickListener(ZalleRioDownloadAdapter zalleRioDownloadAdapter, ZalleRioResouce zalleRioResouce, ZalleRioResouce zalleRioResouce2) {
        this.adapter = zalleRioDownloadAdapter;
        this.resource = zalleRioResouce;
        this.target = zalleRioResouce2;
    }
}
