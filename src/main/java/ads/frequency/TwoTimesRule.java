/*
 * Frequency rule that allows one run in three using the stored counter "appear_once two_times":
 * enabled only while the counter is 0, start clears it, and each stop advances it.
 */
package ads.frequency;

import android.content.Context;

import app.category.BaseCategory;

import util.PrefStore;

public final class TwoTimesRule extends BaseCategory {

    public TwoTimesRule(Context context) {
    }

    @Override
    public final boolean isEnabled() {
        return PrefStore.getInt("appear_once two_times", 0) == 0;
    }

    @Override
    public final void start() {
        PrefStore.remove("appear_once two_times");
    }

    @Override
    public final void stop() {
        int i = PrefStore.getInt("appear_once two_times", 0);
        // The counter goes 0, 1, 2 and then back to 0. A stored -1 also resets to 0.
        if (i != -1 && i != 2) {
            i++;
        } else {
            i = 0;
        }
        PrefStore.putInt("appear_once two_times", i);
    }
}
