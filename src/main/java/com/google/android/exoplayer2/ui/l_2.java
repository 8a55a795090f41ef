package com.google.android.exoplayer2.ui;

import android.view.View;

/** Click listener of a page's view that hands the click to the page itself. */
public final class l_2 implements View.OnClickListener {
    public final View.OnClickListener page;

    public l_2(View.OnClickListener page, int type) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onClick(view);
    }
}
