package b7;

import java.util.Map;

import adlayout.AdLayoutFactory;
import com.applovin.mediation.MaxAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The MAX native layouts by slot name; setting it up makes the callback receive MAX revenue.
 */
public final class HighSourceRegistry {
    public final Map<String, AdLayoutFactory> factories;
    public static Function2<String, MaxAd, Unit> revenueCallback;

    public HighSourceRegistry(Map<String, AdLayoutFactory> factories, Function2<String, MaxAd, Unit> revenueCallback) {
        this.factories = factories;
        // The callback is static, so the last registry built sets it for everyone.
        HighSourceRegistry.revenueCallback = revenueCallback;
    }
}
