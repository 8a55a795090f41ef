package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analytics.AnalyticsLogger;
import tracking.Analytics;
import tracking.AnalyticsFactory;
import ui.dialog.SelectKeyboardDialog;

/**
 * The select-keyboard pop-up's button (type 4): shows the system keyboard picker and logs the click.
 */
public final class j_2 implements View.OnClickListener {
    public final SelectKeyboardDialog dialog;

    public j_2(SelectKeyboardDialog dialog, int type) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        AnalyticsLogger.Extras extras = AnalyticsFactory.createExtras(dialog.requireActivity());
        extras.put("n", "2");
        extras.put("target", dialog.targetArgs);
        extras.put("source", dialog.sourceArgs);
        Analytics.logEvent(dialog.requireActivity(), "activate_popup", "click", extras);
    }
}
