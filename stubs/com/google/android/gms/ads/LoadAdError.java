// A stand-in for the Google Mobile Ads SDK (not served here): no ad can load, as on a device without network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noNetwork() {
        return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error.", "com.google.android.gms.ads");
    }
}
