/*
 * Handles the result of connecting to the install-referrer service. A successful setup reads the
 * referrer string through the helper's client and hands it to ReferrerHelper.handleReferrer for
 * one-time logging. It then ends the connection, so the helper's client must already be set when
 * setup finishes.
 */
package app.referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final ReferrerHelper helper;

    public InstallReferrerListener(ReferrerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // 0: the referrer service connected successfully
        if (responseCode != 0) {
            return;
        }
        try {
            String installReferrer = helper.client.getInstallReferrer().getInstallReferrer();
            ReferrerHelper.handleReferrer(helper, helper.context, installReferrer);
            // The connection is closed only when the read succeeds; a RemoteException skips this
            // line.
            helper.client.endConnection();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {

    }
}
