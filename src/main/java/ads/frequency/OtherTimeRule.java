/*
 * Frequency rule that allows every other run using the stored counter "appear_once other_time":
 * enabled only while the counter is 0, start clears it, and each stop advances it.
 */
package ads.frequency;

import android.content.Context;

import app.category.BaseCategory;

import util.PrefStore;

public final class OtherTimeRule extends BaseCategory {

    public OtherTimeRule(Context context) {
    }

    @Override
    public final boolean isEnabled() {
        return PrefStore.getInt("appear_once other_time", 0) == 0;
    }

    @Override
    public final void start() {
        PrefStore.remove("appear_once other_time");
    }

    @Override
    public final void stop() {
        int i = PrefStore.getInt("appear_once other_time", 0);
        // The counter cycles 0, 1, 0. Any stored value of 1 or more resets to 0, and lower values
        // go up by one.
        if (i < 1) {
            i++;
        } else {
            i = 0;
        }
        PrefStore.putInt("appear_once other_time", i);
    }
}
