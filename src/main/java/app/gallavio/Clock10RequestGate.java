/*
 * Starts a ClockRequester request and records its outcome in PrefStore: the int key gets 1 after
 * success or 2 after failure, and the time key gets the finish time. The constructor ignores the
 * context and passes a null next, so this gate ends a chain. While daysBetween ranks the stored
 * time at or before now, a stored 1 makes run skip and a stored 2 makes isDue return true, which
 * with no next gate does nothing; otherwise the state is reset to 0 and a new request starts.
 */
package app.gallavio;

import android.content.Context;

import ads.AdLogSwitch;

import java.util.Date;

import schedule.ClockRequester;

import util.PrefStore;

/**
 * 发起10点的请求
 */
public final class Clock10RequestGate extends RequestGate {
    public Clock10RequestGate(Context context) {
        super(null);
    }

    public boolean pending;

    @Override
    public final boolean isDue() {
        long lastTime = PrefStore.getLong("request_finished_10_clock_time");
        if (lastTime != 0 && AdLogSwitch.daysBetween(new Date(lastTime), new Date()) <= 0) {
            int state = PrefStore.getInt("reqeust_finished_10_clock", 0);
            if (state == 0) {
                // A stored 0 with a request in flight skips, so run does not start a second one.
                shouldSkip = pending;
                return false;
            } else if (state == 1) {
                shouldSkip = true;
                return false;
            }
            shouldSkip = false;
            return true;
        }
        // 上次请求不在今天，重置状态
        PrefStore.putInt("reqeust_finished_10_clock", 0);
        shouldSkip = false;
        return false;
    }

    @Override
    public final void request() {
        int state = PrefStore.getInt("reqeust_finished_10_clock", 0);
        if (state == 0) {
            pending = true;
            ClockRequester.Holder.INSTANCE.request(new ClockRequester.Callback() {
                @Override
                public void onFailure() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_10_clock", 2);
                    PrefStore.putLong("request_finished_10_clock_time", System.currentTimeMillis());
                }

                @Override
                public void onSuccess() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_10_clock", 1);
                    PrefStore.putLong("request_finished_10_clock_time", System.currentTimeMillis());
                }
            });
        }
    }
}
