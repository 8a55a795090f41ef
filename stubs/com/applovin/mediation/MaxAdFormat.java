// A stand-in for the AppLovin MAX SDK (not served here): no ad can load, as on a device without network.
package com.applovin.mediation;

public final class MaxAdFormat {
    private final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
