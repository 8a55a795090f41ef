package revenue;

import com.applovin.mediation.MaxAd;

/**
 * Receives the revenue events of AppLovin MAX ads.
 */
public interface RevenueCallback {
    void invoke(String oid, MaxAd maxAd);
}
