/*
 * Cancel button of the sticker store prompt. It logs a click_cancel tech event with no params,
 * then dismisses the activity's storeDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.Sticker2StoreActivity;

public class StoreCancelClickListener implements View.OnClickListener {
    public final Sticker2StoreActivity activity;

    public StoreCancelClickListener(Sticker2StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("sticker2_store_group", "click_cancel", "tech", null);
        activity.storeDialog.dismiss();
    }
}
