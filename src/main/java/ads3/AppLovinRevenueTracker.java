/*
 * Turns a MAX ad revenue callback into an AdRevenue record with the currency fixed to USD and
 * passes it to RevenueReporter, then builds a success message. The record is tagged with the ad
 * unit id, network name and format label. Any exception inside the try, including one from a null
 * ad, leads to a failure message built from the ad instead.
 */
package ads3;

import analytics2.RevenueMaxFailedMessage;
import analytics2.RevenueMaxMessage;
import com.applovin.mediation.MaxAd;
import org.json.JSONException;
import tracking.AdRevenue;
import revenue.RevenueReporter;

public final class AppLovinRevenueTracker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AppLovinRevenueTracker instance = new AppLovinRevenueTracker();

    @Override
    public final Object invoke(Object o, Object o2) {
        // Both casts run before the try, so an argument of the wrong type throws out of invoke
        // instead of producing a failure message. The string is not used after this.
        final String str = (String) o;
        final MaxAd maxAd = (MaxAd) o2;
        try {
            // getRevenue is used as it is, with no micros scaling.
            AdRevenue adRevenue = new AdRevenue("AppLovin", "USD", maxAd.getRevenue());
            String adUnitId = maxAd.getAdUnitId();
            try {
                adRevenue.put("ad_unit_id", adUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String networkName = maxAd.getNetworkName();
            try {
                adRevenue.put("ad_mediation_platform", networkName);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            String label = maxAd.getFormat().getLabel();
            try {
                adRevenue.put("ad_type", label);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            RevenueReporter.report(adRevenue);
            new RevenueMaxMessage(adRevenue);
        } catch (Exception unused) {
            new RevenueMaxFailedMessage(maxAd);
        }
        return kotlin.Unit.INSTANCE;
    }

    public AppLovinRevenueTracker() {
        super(2);
    }
}
