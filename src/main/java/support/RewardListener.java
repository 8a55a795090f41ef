package support;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdCallback;

/**
 * Passes a granted reward on to the show callback, whose onAdLoaded stands for the reward.
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    /**
     * Its onAdLoaded is called when the reward is granted.
     */
    public final AdCallback callback;

    public RewardListener(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward's type and amount are not passed on; the callback gets no arguments.
        callback.onAdLoaded();
    }
}
