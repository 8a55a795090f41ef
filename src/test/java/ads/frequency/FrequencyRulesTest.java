/*
 * Tests three ad frequency rules by running each through a fixed number of chances and comparing
 * the resulting show or skip pattern.
 */
package ads.frequency;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.category.BaseCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrequencyRulesTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Whether the rule lets the ad show on each of the given number of chances. */
    boolean[] chances(BaseCategory rule, int n) {
        // start runs once before the loop and stop after each check, so each iteration is one
        // chance: check, then close.
        rule.start();
        boolean[] shown = new boolean[n];
        for (int i = 0; i < n; i++) {
            shown[i] = rule.isEnabled();
            rule.stop();
        }
        return shown;
    }

    @Test
    public void always() {
        assertArrayEquals(new boolean[]{true, true, true, true}, chances(new AlwaysShowRule(context), 4));
    }

    @Test
    public void everyOtherTime() {
        assertArrayEquals(new boolean[]{true, false, true, false}, chances(new OtherTimeRule(context), 4));
    }

    @Test
    public void oneInThree() {
        // TwoTimesRule shows on the first chance and then skips two, so six chances give true only
        // at positions 0 and 3.
        assertArrayEquals(new boolean[]{true, false, false, true, false, false}, chances(new TwoTimesRule(context), 6));
    }
}
