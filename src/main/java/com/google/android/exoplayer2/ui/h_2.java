package com.google.android.exoplayer2.ui;

import android.view.View;

import app.themestore.ExitDialogFragment;

/**
 * Click listener shared by dialogs: type 3 (exit pop-up declined) closes the dialog and stays.
 */
public final class h_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public h_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ((ExitDialogFragment) target).dismissAllowingStateLoss();
    }
}
