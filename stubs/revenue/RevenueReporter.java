// A stand-in for the attribution SDK that takes ad revenue (not served here): it keeps what it is given, locally.
package revenue;

import java.util.ArrayList;
import java.util.List;

import hi.AdTestInitializer;
import tracking.AdRevenue;

public final class RevenueReporter {
    public static final List<AdRevenue> reported = new ArrayList<>();

    /** Events before the SDK is set up are dropped, as the SDK does. */
    public static void report(AdRevenue event) {
        if (AdTestInitializer.config != null) {
            reported.add(event);
        }
    }
}
