package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.ThemeRecommendMoreActivity;

import app.themestore.ExitDialogFragment;

/**
 * Click listener shared by store screens: type 2 closes the recommend-more screen, type 3 (exit
 * pop-up confirmed) finishes the activity under the dialog.
 */
public final class g_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public g_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                ((ThemeRecommendMoreActivity) target).finish();
                return;
            default:
                ((ExitDialogFragment) target).requireActivity().finish();
        }
    }
}
