/*
 * Handles a click in one of two ways, chosen by actionType. Type 0 treats target as the clipboard
 * adapter and posts the clip text as an event. Any other value treats target as the designer's
 * text callback, puts the text into the design and dismisses the popup. The target must be of the
 * type its branch casts to.
 */
package app.clipboard;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.ui.DesignerActivity;

import org.greenrobot.eventbus.EventBus;

import analytics3.AnalyticsTracker;
import analytics3.ClipboardStore;

import app.event.EventMsg;

import com.bralerix.event.app.EventLogger;

import tips.TipController;

public final class ActionClickListener implements View.OnClickListener {
    private final int actionType;
    private final String text;
    private final Object target;

    public ActionClickListener(Object target, String text, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                ClipboardPanel.ClipAdapter adapter = (ClipboardPanel.ClipAdapter) target;
                String text = this.text;
                // Null or empty text ends the click here, so no event is posted, the tip stays and
                // nothing is logged.
                if (TextUtils.isEmpty(text))
                    return;
                // Code 17 is the same event code that ClipboardPanel.onClick posts for a tapped
                // clip.
                EventBus.getDefault().post(new EventMsg(17, text));
                ClipboardStore.getInstance().lastClipTime = 0L;
                TipController.getInstance().hide();
                EventLogger.logEvent("copy_paste_tip", "click", "click", null, null);
                // The analytics event name is built as "copy_paste_tip_click".
                AnalyticsTracker.getInstance().logEvent("copy_paste_tip".concat("_").concat("click"), null);
            } break;
            default: {
                // Every non-zero actionType lands here, so the target must be a
                // DesignerActivity.TextCallback.
                DesignerActivity.TextCallback callback = (DesignerActivity.TextCallback) target;
                String text = this.text;
                DesignerActivity activity = callback.outer;
                activity.setDesignText(text);
                // The popup is dismissed only after the text has been applied to the design.
                callback.outer.textPopup.dismiss();
            } break;
        }
    }
}
