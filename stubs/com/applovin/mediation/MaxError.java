// A stand-in for the AppLovin MAX SDK (not served here): no ad can load, as on a device without network.
package com.applovin.mediation;

public final class MaxError {
    public static final int NO_NETWORK = -1009;
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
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
