package b7;

import java.util.Map;

import adlayout.AdLayoutFactory;
import revenue.RevenueCallback;

/**
 * The MAX native layouts by slot name and the callback MAX revenue is reported to.
 */
public final class HighSourceRegistry {
    public final Map<String, AdLayoutFactory> factories;
    public final RevenueCallback revenueCallback;

    public HighSourceRegistry(Map<String, AdLayoutFactory> factories, RevenueCallback revenueCallback) {
        this.factories = factories;
        this.revenueCallback = revenueCallback;
    }
}
