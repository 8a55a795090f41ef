/*
 * Tracks whether a reward was earned during the current showing of a rewarded ad. onAdShowed
 * clears rewardEarned and onRewardEarned sets it, so a subclass that reads the flag in onAdClosed
 * can tell whether a reward came between show and close. The load callbacks are empty.
 */
package ads3;

import androidx.annotation.CallSuper;

import ads.AdEvents;
import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import kotlin.jvm.internal.Lambda;

// rewarded ad
public class RewardedAdListener implements AdEvents {
    public boolean rewardEarned;

    @CallSuper
    @Override
    public void onRewardEarned(String oid) {
        rewardEarned = true;
        final class RewardEarnedLog extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return AppLogger.newBuilder("onRewardEarned rewardEarned ").append(RewardedAdListener.this.rewardEarned).toString();
            }

            public RewardEarnedLog() {
                super(0);
            }
        }
        new RewardEarnedLog();
    }

    @CallSuper
    @Override
    public final void onAdShowed(String oid) {
        // Cleared at the start of each showing, so a reward from an earlier showing does not count
        // for this one.
        rewardEarned = false;
        final class AdShowedLog extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return AppLogger.newBuilder("onAdShowed rewardEarned ").append(RewardedAdListener.this.rewardEarned).toString();
            }

            public AdShowedLog() {
                super(0);
            }
        }
        new AdShowedLog();
    }

    @Override
    public void onAdClosed(String oid) {
        final class AdClosedLog extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return AppLogger.newBuilder("onAdClosed rewardEarned ").append(RewardedAdListener.this.rewardEarned).toString();
            }

            public AdClosedLog() {
                super(0);
            }
        }
        new AdClosedLog();
    }

    @Override
    public final void onAdFailedToShow(String oid, String errMsg) {
        AdEvents.AdEventsKt.checkArgs(oid, errMsg);
    }

    @Override
    public final void onAdLoadStarted(String oid) {

    }

    @Override
    public void onAdLoaded(String oid) {

    }

    @Override
    public final void onAdLoadError(String oid, String errMsg) {

    }
}
