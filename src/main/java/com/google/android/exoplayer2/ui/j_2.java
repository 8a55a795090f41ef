package com.google.android.exoplayer2.ui;

import android.view.View;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;

/** Click listener; type 1 is the theme board's back button, which closes that board. */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public j_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        KeyboardBoards.closeBoard(PanelType.BOARD_THEME);
    }
}
