// A stand-in for the AppLovin MAX SDK (not served here): no ad can load, as on a device without network.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
