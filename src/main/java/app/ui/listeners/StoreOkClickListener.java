/*
 * OK button of the sticker store prompt. It logs a click_ok tech event and dismisses storeDialog,
 * then opens the activity's storeUrl with an ACTION_VIEW intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.Sticker2StoreActivity;

public class StoreOkClickListener implements View.OnClickListener {

    public final Sticker2StoreActivity activity;

    public StoreOkClickListener(Sticker2StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String s = "sticker2_store_group";
        String k = "click_ok";
        String p = "tech";
        EventLogger.logEvent(s, k, p, null);
        activity.storeDialog.dismiss();

        Sticker2StoreActivity activity2 = activity;
        String storeUrl = activity2.storeUrl;
        // A null or empty storeUrl only closes the dialog.
        if (!TextUtils.isEmpty(storeUrl)) {
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            // A failure to start, such as no app able to handle the URI, is swallowed, leaving
            // just the closed dialog.
            try {
                activity2.startActivity(intent);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }
}
