/*
 * OK button of the sticker store prompt on Sticker2StoreOptimizedActivity. It logs click_ok and
 * dismisses storeDialog, then opens storeUrl with an ACTION_VIEW intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;

public class StoreOptimizedOkClickListener implements View.OnClickListener {

    public final Sticker2StoreOptimizedActivity activity;

    public StoreOptimizedOkClickListener(Sticker2StoreOptimizedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String s = "sticker2_store_group";
        String k = "click_ok";
        String p = "tech";
        EventLogger.logEvent(s, k, p, null);
        activity.storeDialog.dismiss();

        Sticker2StoreOptimizedActivity activity2 = activity;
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
