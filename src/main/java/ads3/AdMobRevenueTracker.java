/*
 * Converts an AdMob paid-event value into an AdRevenue record and passes it to RevenueReporter,
 * then builds a success message from that record. The ad unit id and mediation platform are
 * attached as extra keys. Any exception in the try block produces a failure message carrying the
 * ad unit id instead.
 */
package ads3;

import analytics2.RevenueAdMobFailedMessage;
import analytics2.RevenueAdMobMessage;
import com.google.android.gms.ads.AdValue;
import org.json.JSONException;
import tracking.AdRevenue;
import revenue.RevenueReporter;

public final class AdMobRevenueTracker extends kotlin.jvm.internal.Lambda<kotlin.Unit>
        implements kotlin.jvm.functions.Function5<String, AdValue, Object, String, String, kotlin.Unit> {
    /**
     * The class has no fields, so this one shared object serves every call.
     */
    public static final AdMobRevenueTracker instance = new AdMobRevenueTracker();

    @Override
    public final kotlin.Unit invoke(String o, AdValue adValue, Object o2, String adUnitId, String mediationPlatform) {
        final AdValue adValue1 = (AdValue) adValue;
        final String adUnitId1 = (String) adUnitId;
        final String mediationPlatform1 = (String) mediationPlatform;
        try {
            String currencyCode = adValue1.getCurrencyCode();
            // The value arrives in micros and is scaled to currency units, so 2500000 micros
            // becomes 2.5.
            double value = (double) adValue1.getValueMicros() / 1.0E6;
            AdRevenue adRevenue = new AdRevenue("AdMob", currencyCode, value);
            // A failed put is only printed, and the record is still reported without that key.
            try {
                adRevenue.put("ad_unit_id", adUnitId1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                adRevenue.put("ad_mediation_platform", mediationPlatform1);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            RevenueReporter.report(adRevenue);
            new RevenueAdMobMessage(adRevenue);
        } catch (Exception unused) {
            new RevenueAdMobFailedMessage(adUnitId1);
        }
        return kotlin.Unit.INSTANCE;
    }

    public AdMobRevenueTracker() {
        super(5);
    }
}
