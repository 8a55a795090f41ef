/*
 * Cancel button of the sticker store prompt on Sticker2StoreOptimizedActivity. It logs the same
 * click_cancel tech event as the other store screen, then dismisses that activity's storeDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;

public class StoreOptimizedCancelClickListener implements View.OnClickListener {
    public final Sticker2StoreOptimizedActivity activity;

    public StoreOptimizedCancelClickListener(Sticker2StoreOptimizedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String s = "sticker2_store_group";
        String k = "click_cancel";
        String p = "tech";
        EventLogger.logEvent(s, k, p, null);
        activity.storeDialog.dismiss();
    }
}
