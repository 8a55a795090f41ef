/*
 * Produces a failure log line on invoke from a fixed prefix, the ad's unit id and " failed"; the
 * ad must be non-null, since invoke dereferences it.
 */
package analytics2;

import logging.AppLogger;

import com.applovin.mediation.MaxAd;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RevenueMaxFailedMessage extends Lambda implements Function0 {
    public final MaxAd ad;

    public RevenueMaxFailedMessage(MaxAd ad) {
        super(0);
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        return AppLogger.newBuilder("revenueMAX ").append(ad.getAdUnitId()).append(" failed").toString();
    }
}
