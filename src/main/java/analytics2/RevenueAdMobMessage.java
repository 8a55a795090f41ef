/*
 * Defers the revenue log line until invoke, then appends the stored AdRevenue after a fixed
 * prefix; StringBuilder.append uses String.valueOf, so a null revenue prints "null".
 */
package analytics2;

import logging.AppLogger;

import tracking.AdRevenue;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RevenueAdMobMessage extends Lambda implements Function0 {
    public final AdRevenue revenue;

    public RevenueAdMobMessage(AdRevenue revenue) {
        super(0);
        this.revenue = revenue;
    }

    @Override
    public final Object invoke() {
        StringBuilder b = AppLogger.newBuilder("revenueAdMob ");
        b.append(this.revenue);
        return b.toString();
    }
}
