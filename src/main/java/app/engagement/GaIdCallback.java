/*
 * Fetches the advertising ID and stores it both in preferences and in AppConfig. It then reports
 * the install using the referrer data held in InstallReferrerTracker's static fields, and clears
 * those fields.
 */
package app.engagement;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.kika.modulesystem.workman.WorkMan;

import app.startup.AppContext;
import util.PrefStore;
import config.AppConfig;

public final class GaIdCallback implements WorkMan.WorkSubmitCallback {
    @Override
    public void done(Object cls) {
        // Every throwable is swallowed. If a step throws, for example trackInstall with null
        // referrer params, the referrer fields are left uncleared.
        try {
            Context context = AppContext.getInstance().getContext();
            if (context != null) {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingIdInfo != null) {
                    String id = advertisingIdInfo.getId();
                    PrefStore.putString("pref_ga_id", id);
                    AppConfig.gaId = id;
                    InstallReferrerTracker.trackInstall(context, InstallReferrerTracker.referrer, InstallReferrerTracker.referrerParams, id);
                    InstallReferrerTracker.referrer = null;
                    InstallReferrerTracker.referrerParams = null;
                }
            }
        } catch (Throwable th) {
        }
    }
}
