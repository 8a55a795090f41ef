/*
 * A two-button emoticon popup. initView wires both buttons to this listener and marks the popup
 * not dismissable, and onClick logs the choice to two event loggers before dismissing. Confirming
 * also hides the input window, closes the menu board, turns off the emoticon red-dot preference
 * and opens the entry activity with the text-face sticker store source. Clicks on any other view
 * return without dismissing.
 */
package app.popup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.entry.EntryActivity;

import analytics3.AnalyticsTracker;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.startup.AppContext;

import util.PrefStore;

public final class EmoticonPopup extends BasePopup implements View.OnClickListener {

    public TextView negativeButton;
    public TextView positiveButton;

    @Override
    public final void initView() {
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        positiveButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
        negativeButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        dismissable = false;
    }

    @Override
    public final void onShown(ViewGroup viewGroup) {

    }

    @Override
    public final void bindData(@Nullable AppContext data) {
    }

    @Override
    public final void onClick(View view) {
        // The buttons are matched by identity against the fields set in initView, which
        // BasePopup.show runs on first display.
        if (view == positiveButton) {
            LatinIME.instance.hideWindow();
            KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("type", "ok");
            AppContext.getInstance().getContext();
            EventLogger.logEvent("keyboard_emoticon_pop", "click", "event", params);
            AnalyticsTracker.getInstance().logEvent(
                    "keyboard_emoticon_pop_click", params.bundle);
            PrefStore.putBoolean("display_reddot_emoticon", false);
            Intent intent = EntryActivity.createSourceIntent(view.getContext(), "sticker_store_textface");
            // Needed because the
            // context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_third_emoticon", true);
            view.getContext().startActivity(intent);
        } else if (view == negativeButton) {
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("type", "cancel");
            AppContext.getInstance().getContext();
            EventLogger.logEvent("keyboard_emoticon_pop", "click", "event", params);
            AnalyticsTracker.getInstance().logEvent(
                    "keyboard_emoticon_pop_click", params.bundle);
        } else return;
        // Reached for either button, so each choice removes the popup only after its events are
        // logged.
        dismiss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_popup_emoticon;
    }

    @Override
    public final void onReset() {

    }
}
