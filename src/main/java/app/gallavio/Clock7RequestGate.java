/*
 * Records a ClockRequester result in PrefStore under its own keys, 1 after success and 2 after
 * failure, and only acts from 16:00 local time on; before that hour run skips entirely. After a
 * stored failure isDue keeps skipping for an hour from the finish time, then returns true so run
 * moves on to the next gate instead of requesting again here; a fresh request starts only after
 * the state is reset to 0.
 */
package app.gallavio;

import android.content.Context;

import ads.AdLogSwitch;

import java.util.Calendar;
import java.util.Date;

import schedule.ClockRequester;

import util.PrefStore;

/**
 * 从下午4点开始，发起7点的请求
 */
public final class Clock7RequestGate extends RequestGate {
    public Clock7RequestGate(Context context, RequestGate next) {
        super(next);
    }

    public boolean pending;

    @Override
    public final boolean isDue() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 16) {
            shouldSkip = true;
            return false;
        }

        long lastTime = PrefStore.getLong("request_finished_7_clock_time");
        // Only a timestamp that AdLogSwitch.daysBetween ranks at or before now is trusted; a zero time or any other
        // result falls through to the reset below.
        if (lastTime != 0 && AdLogSwitch.daysBetween(new Date(lastTime), new Date()) <= 0) {
            int state = PrefStore.getInt("reqeust_finished_7_clock", 0);
            // pending decides here: skip while this instance's request is in flight, otherwise run
            // requests.
            if (state == 0) {
                shouldSkip = pending;
                return false;
            } else if (state == 1) {
                shouldSkip = true;
                return false;
            }

            // Example: a failure stored at 16:30 keeps the gate skipped at 17:10, since 40 minutes
            // is under the 3,600,000 ms hour, while at 17:40 the gate can return true.
            long diff = System.currentTimeMillis() - lastTime;
            if (diff < 3600000L) {
                shouldSkip = true;
                return false;
            }
            // Also stays skipped while AdLogSwitch.daysBetween ranks lastTime plus one hour after now.
            if (AdLogSwitch.daysBetween(new Date(lastTime + 3600000L), new Date()) > 0) {
                shouldSkip = true;
                return false;
            }
            return true;
        }
        // 上次请求不在今天，重置状态
        PrefStore.putInt("reqeust_finished_7_clock", 0);
        shouldSkip = false;
        return false;
    }

    @Override
    public final void request() {
        int state = PrefStore.getInt("reqeust_finished_7_clock", 0);
        if (state == 0) {
            pending = true;
            ClockRequester.Holder.INSTANCE.request(new ClockRequester.Callback() {
                @Override
                public void onFailure() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_7_clock", 2);
                    PrefStore.putLong("request_finished_7_clock_time", System.currentTimeMillis());
                }

                @Override
                public void onSuccess() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_7_clock", 1);
                    PrefStore.putLong("request_finished_7_clock_time", System.currentTimeMillis());
                }
            });
        }
    }
}
