package com.bralerix.tortaren;

import android.view.View;

/** Click listener of a page's view that hands the click to the page itself. */
public final class PageClickForwarder implements View.OnClickListener {
    public final View.OnClickListener page;

    /**
     * Every click reaches page unchanged, so the page tells its own views apart.
     */
    public PageClickForwarder(View.OnClickListener page, int type) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onClick(view);
    }
}
