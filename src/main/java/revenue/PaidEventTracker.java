package revenue;

import com.google.android.gms.ads.AdValue;

/**
 * Receives the paid events of AdMob ads.
 */
public interface PaidEventTracker {
    void trackPaidEvent(String oid, AdValue adValue, Object ad, String adUnitId, String mediationAdapterClassName);
}
