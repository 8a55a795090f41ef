package analytics2;

import logging.AppLogger;

import tracking.AdRevenue;

import yj.j_2;

import xj.a_2;

/**
 * Lazily builds the log line for a MAX revenue report from the revenue's string form.
 */
public final class RevenueMaxMessage extends j_2 implements a_2 {
    public final AdRevenue revenue;

    public RevenueMaxMessage(AdRevenue revenue) {
        super(0);
        this.revenue = revenue;
    }

    @Override
    public final Object invoke() {
        StringBuilder b = AppLogger.newBuilder("revenueMAX ");
        b.append(this.revenue);
        return b.toString();
    }
}
