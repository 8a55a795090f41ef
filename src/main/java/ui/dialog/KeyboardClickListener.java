package ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analytics.AnalyticsLogger;
import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import tracking.Analytics;
import tracking.AnalyticsFactory;

/**
 * Click listener; type 1 is the theme board's back button, which closes that board; type 4 the
 * select-keyboard pop-up's button, which shows the system keyboard picker and logs the click.
 */
public final class KeyboardClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public KeyboardClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Every type but 4 closes the theme board, and target is not read then.
        if (type != 4) {
            KeyboardBoards.closeBoard(PanelType.BOARD_THEME);
            return;
        }
        SelectKeyboardDialog dialog = (SelectKeyboardDialog) target;
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        AnalyticsLogger.Extras extras = AnalyticsFactory.createExtras(dialog.requireActivity());
        // "n" is 2 here and 1 for the enable pop-up, which separates the two under the same event.
        extras.put("n", "2");
        extras.put("target", dialog.targetArgs);
        extras.put("source", dialog.sourceArgs);
        Analytics.logEvent(dialog.requireActivity(), "activate_popup", "click", extras);
    }
}
