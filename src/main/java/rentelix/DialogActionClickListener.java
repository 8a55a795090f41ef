/*
 * Handles clicks for two dialogs and a theme panel in one listener, choosing the action by the
 * type given at construction and casting the stored target to the class that action expects. Type
 * 1 leaves a redeem dialog for the home screen, type 0 opens the downloads screen from the
 * keyboard, and any other type closes the keyboard-selection dialog. Each branch logs analytics
 * alongside its action.
 */
package rentelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.MyDownloadsActivity;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.home.HomeActivity;

import analytics.AnalyticsLogger;

import app.keyboard.support.KeyboardBoards;

import tracking.AnalyticsFactory;

import app.panel.PanelType;

import ui.dialog.SelectKeyboardDialog;

import app.themestore.RedeemDialogFragment;

import tracking.Analytics;

import analytics3.AnalyticsTracker;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The type must match the target's class: a mismatched pair throws ClassCastException on
     * click.
     */
    public DialogActionClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(type) {
            default: {
                final SelectKeyboardDialog dialog = (SelectKeyboardDialog) target;
                final SelectKeyboardDialog.Companion companion = SelectKeyboardDialog.Companion;
                // Sets the close reason, then logs the close with the dialog's target and source
                // arguments before dismissing it.
                dialog.closeReason = "close_dialog";
                final FragmentActivity requireActivity = dialog.requireActivity();
                final AnalyticsLogger.Extras createExtras = AnalyticsFactory.createExtras(requireActivity);
                createExtras.put("n", "2");
                createExtras.put("target", dialog.targetArgs);
                createExtras.put("source", dialog.sourceArgs);
                Analytics.logEvent(dialog.requireActivity(), "activate_popup", "close", createExtras);
                dialog.dismiss();
                break;
            }
            case 1: {
                final RedeemDialogFragment dialog2 = (RedeemDialogFragment) target;
                final int dialogCode = RedeemDialogFragment.DEFAULT_FLAG;
                final Intent intent = new Intent(dialog2.requireContext(), HomeActivity.class);
                intent.putExtra("to_more_apps", true);
                dialog2.startActivity(intent);
                dialog2.dismissAllowingStateLoss();
                final Activity requireActivity2 = dialog2.requireActivity();
                // A host that is itself a HomeActivity is kept, since the intent just started
                // targets that screen; any other host activity is finished.
                if (!(requireActivity2 instanceof HomeActivity)) {
                    requireActivity2.finish();
                }
                final Context context = dialog2.getContext();
                final Context requireContext = dialog2.requireContext();
                Analytics.logEvent(context, "redeem_pop", "continue_click", AnalyticsFactory.createExtras(requireContext));
                break;
            }
            case 0: {
                final RenteLixModule tv = (RenteLixModule) target;
                // Hides the input window and closes the theme board before leaving the keyboard
                // for the downloads screen.
                LatinIME.instance.hideWindow();
                KeyboardBoards.closeBoard(PanelType.BOARD_THEME);
                final Context context2 = view.getContext();
                final Intent createIntent = MyDownloadsActivity.createIntent(context2);
                // Needed when starting from a view
                // context that may not be an activity.
                createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The downloads intent is not started directly but carried inside an EntryActivity
                // intent built from the application context.
                context2.startActivity(EntryActivity.createIntent(context2.getApplicationContext(), createIntent));
                // The layout name picks which pair of events is logged: toolbar_theme_manage for
                // the toolbar, keyboard_theme_manage_click for anything else.
                if ("toolbar".equals(tv.layoutName)) {
                    EventLogger.logEvent("toolbar", "theme_manage", "click", null);
                    AnalyticsTracker.getInstance().logEvent("toolbar_theme_manage", null);
                }
                else {
                    EventLogger.logEvent("keyboard_theme_manage", "click", "click", null);
                    AnalyticsTracker.getInstance().logEvent("keyboard_theme_manage_click", null);
                }
                break;
            }
        }
    }
}
