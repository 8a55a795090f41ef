// A stand-in for the attribution SDK that takes ad revenue (not served here): it keeps what it is given, locally.
package tracking;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad's paid revenue, with any extra fields put on it. */
public class AdRevenue extends JSONObject {
    public AdRevenue(String network, String currency, double revenue) {
        try {
            put("ad_platform", network);
            put("ad_currency", currency);
            put("ad_revenue", revenue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
