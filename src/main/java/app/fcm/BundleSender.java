/*
 * Runnable that, when run, logs its stored Bundle as a send_fcm_token event through the shared
 * AnalyticsTracker instance, so the same event can be sent again later.
 */
package app.fcm;

import android.os.Bundle;

import analytics3.AnalyticsTracker;

public final class BundleSender implements Runnable {

    public final Bundle bundle;

    public BundleSender(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        AnalyticsTracker.getInstance().logEvent("send_fcm_token", this.bundle);
    }
}
