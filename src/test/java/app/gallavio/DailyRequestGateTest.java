/*
 * Robolectric tests of a gate that runs a request at most once a day, recording completion in
 * PrefStore as an int flag and a finish timestamp. state waits until the flag is set. The tests
 * check that a second run leaves the timestamp alone, and that a flag from two days back is
 * cleared when the gate checks whether it is due.
 */
package app.gallavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.startup.AppContext;
import themestore.ThemeStoreServer;
import util.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyRequestGateTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
    }

    private static int state() throws InterruptedException {
        // At most 200 rounds of idling with 20 ms sleeps; the key is spelled exactly as the gate
        // stores it.
        for (int i = 0; i < 200 && PrefStore.getInt("reqeust_finished_10_clock", 0) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return PrefStore.getInt("reqeust_finished_10_clock", 0);
    }

    @Test
    public void theTenOClockRequestRunsOnceADay() throws Exception {
        Clock10RequestGate gate = new Clock10RequestGate(context);
        gate.run();
        assertEquals(1, state());
        long doneAt = PrefStore.getLong("request_finished_10_clock_time");
        // A second run on the same day must not rewrite the finish time.
        gate.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(doneAt, PrefStore.getLong("request_finished_10_clock_time"));
    }

    @Test
    public void aRequestFromAnEarlierDayStartsOver() {
        PrefStore.putInt("reqeust_finished_10_clock", 1);
        // Two days back, so the stored day differs from today and isDue resets the flag to 0.
        PrefStore.putLong("request_finished_10_clock_time", System.currentTimeMillis() - 2 * 86400000L);
        new Clock10RequestGate(context).isDue();
        assertEquals(0, PrefStore.getInt("reqeust_finished_10_clock", 0));
    }
}
