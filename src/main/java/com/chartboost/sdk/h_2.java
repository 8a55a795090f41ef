package com.chartboost.sdk;

import app.splash.SplashFragment;

/**
 * The splash timeout (kind 4): no ad came in time, so the splash moves on and closes.
 */
public final class h_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashFragment fragment = (SplashFragment) owner;
        fragment.navigateNext(false);
    }
}
