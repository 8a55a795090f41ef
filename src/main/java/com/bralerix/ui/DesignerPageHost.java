package com.bralerix.ui;

import app.theme.list.DesignerThemeAdapter;

/**
 * Hands the designer page's card clicks to its activity.
 */
public final class DesignerPageHost implements DesignerThemeAdapter.DesignerActionListener {
    /**
     * The page is held for as long as the adapter keeps this listener.
     */
    public final DesignerActivity activity;

    public DesignerPageHost(DesignerActivity activity) {
        this.activity = activity;
    }
}
