// A stand-in for the Google Mobile Ads SDK (not served here): no ad can load, as on a device without network.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * domain is dropped; the SDK keeps it for getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
