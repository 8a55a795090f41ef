package com.bralerix.data.model;

import ads.NativeAdView2;

/** A native ad row of a list, holding the loaded ad view. */
public final class NativeAdItem implements Item {
    /**
     * Kept as passed; the constructor makes no null check.
     */
    private final NativeAdView2 ad;

    public NativeAdItem(NativeAdView2 ad) {
        this.ad = ad;
    }

    public NativeAdView2 getAd() {
        return ad;
    }
}
