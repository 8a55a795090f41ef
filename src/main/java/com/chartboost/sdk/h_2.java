package com.chartboost.sdk;

import app.theme2.ThemeCategoryFragment;

/** The app's posted task: type 5 requests the for-you page for its configured tag. */
public final class h_2 implements Runnable {
    private final Object target;
    private final int type;

    public h_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 5) {
            ThemeCategoryFragment fragment = (ThemeCategoryFragment) target;
            fragment.loadThemes(fragment.reviewKey);
        }
    }
}
