/*
 * Callback contract for an ad identified by its oid, covering load start, load result, show,
 * close, reward and show failure.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

public interface AdEvents {
    void onAdLoadStarted(String oid);

    void onAdLoaded(String oid);

    void onAdLoadError(String oid, String errorMsg);

    void onAdShowed(String oid);

    void onAdClosed(String oid);

    void onRewardEarned(String oid);

    void onAdFailedToShow(String oid, String errorMsg);

    final class AdEventsKt {
        /**
         * Throws if either argument is null, whatever the log switch says.
         */
        public static void checkArgs(String oid, String errorMsg) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        }
    }
}
