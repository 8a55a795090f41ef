/*
 * The action number given at construction fixes both the type target must have and what a click
 * does. There are three numbered cases and a default. target is cast to the type its action
 * expects, so a mismatched pair throws ClassCastException on the first click.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsLogger;
import tracking.Analytics;
import tracking.AnalyticsFactory;

import com.android.inputmethod.latin.setup.SetupWizardDialogActivity;
import com.bralerix.ui.AboutActivity;
import com.bralerix.ui.result.WallpaperResultActivity;

import ui.dialog.EnableKeyboardDialog;

/**
 * Click listener shared by several screens; the action selects what the click does with the target.
 */
public class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public MultiActionClickListener(Object ref, int id) {
        action = id;
        target = ref;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Action 0: target is an AboutActivity, which is finished.
            case 0:
                ((AboutActivity) target).finish();
                break;
            case 1: {
                EnableKeyboardDialog dialog = (EnableKeyboardDialog) target;
                // Action 1: the close reason is set on the dialog before the activate_popup close
                // event is logged and the dialog dismissed.
                dialog.closeReason = "close_dialog";
                FragmentActivity activity = dialog.requireActivity();
                AnalyticsLogger.Extras params = AnalyticsFactory.createExtras(activity);
                params.put("n", "1");
                params.put("target", dialog.targetArgs);
                params.put("source", dialog.sourceArgs);
                Analytics.logEvent(dialog.requireActivity(), "activate_popup", "close", params);
                dialog.dismiss();
                break;
            }
            case 2: {
                // Action 2: any Context works. FLAG_ACTIVITY_NEW_TASK allows startActivity from a
                // non-activity context such as the application.
                Context context = (Context) target;
                Intent intent = new Intent(context, SetupWizardDialogActivity.class);
                intent.putExtra("extra_warning_bar", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            // Every other action value, not just 3, treats target as a WallpaperResultActivity and
            // finishes it.
            default: {
                WallpaperResultActivity activity = (WallpaperResultActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
