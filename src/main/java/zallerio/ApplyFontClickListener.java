/*
 * Applies a downloaded font from its row's button and, only when ZalleRioManager reports success,
 * opens KeyboardTryActivity to try it, rebinds the list so the Apply and Applied labels move to
 * the new font, and logs the apply event. The row position is passed into the try intent.
 */
package zallerio;

import android.view.View;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.KeyboardTryActivity;

import analytics3.AnalyticsTracker;
import app.lanberen.ZalleRioManager;
import tracking.UsageTracker;
import viewholders.TitleActionViewHolder;

public final class ApplyFontClickListener implements View.OnClickListener {
    public final ZalleRioDownloadAdapter adapter;
    public final ZalleRioResouce resource;
    public final TitleActionViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // A false return from applyFontStyle leaves the screen unchanged and logs nothing.
        if (ZalleRioManager.getInstance().applyFontStyle(this.adapter.context, this.resource, 0)) {
            TitleActionViewHolder titleActionViewHolder = this.holder;
            titleActionViewHolder.addView.getContext().startActivity(KeyboardTryActivity.Companion.createIntent(titleActionViewHolder.addView.getContext(), "font", null, this.position));
            this.adapter.notifyDataSetChanged();
            // One params object, holding the font's preview text as name, feeds both EventLogger
            // and AnalyticsTracker.
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("name", this.resource.getPreview());
            UsageTracker.getInstance().onEvent();
            EventLogger.logEvent("manage_cool_font", "apply", "event", params);
            AnalyticsTracker.getInstance().logEvent("manage_cool_font_apply", params.bundle);
        }
    }

    public ApplyFontClickListener(ZalleRioDownloadAdapter zalleRioDownloadAdapter, ZalleRioResouce zalleRioResouce, TitleActionViewHolder titleActionViewHolder, int i) {
        this.adapter = zalleRioDownloadAdapter;
        this.holder = titleActionViewHolder;
        this.resource = zalleRioResouce;
        this.position = i;
    }
}
