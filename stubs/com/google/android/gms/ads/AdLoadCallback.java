// A stand-in for the Google Mobile Ads SDK (not served here): no ad can load, as on a device without network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Every load ends here, later on the main thread: there is no network to fetch an ad from. */
    public static void failLoad(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noNetwork()));
    }
}
