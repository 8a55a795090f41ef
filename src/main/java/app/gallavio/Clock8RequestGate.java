/*
 * Records a ClockRequester result in PrefStore under the 8-clock keys, 1 after success and 2 after
 * failure, with no hour restriction. A stored success skips run; a stored failure skips for two
 * hours from its finish time and then returns true, handing run to the next gate. When no time is
 * stored or daysBetween gives more than zero, the state resets to 0 and this gate requests.
 */
package app.gallavio;

import android.content.Context;

import ads.AdLogSwitch;

import java.util.Date;

import schedule.ClockRequester;

import util.PrefStore;

/**
 * 发起8点的请求
 */
public final class Clock8RequestGate extends RequestGate {
    public Clock8RequestGate(Context context, RequestGate next) {
        super(next);
    }

    public boolean pending;

    @Override
    public final boolean isDue() {
        long lastTime = PrefStore.getLong("request_finished_8_clock_time");
        if (lastTime != 0 && AdLogSwitch.daysBetween(new Date(lastTime), new Date()) <= 0) {
            int state = PrefStore.getInt("reqeust_finished_8_clock", 0);
            if (state == 0) {
                shouldSkip = pending;
                return false;
            } else if (state == 1) {
                shouldSkip = true;
                return false;
            }

            long diff = System.currentTimeMillis() - lastTime;
            // 7200000 ms is two hours: a failure finished at 09:00 keeps the gate skipped until
            // 11:00.
            if (diff < 7200000L) {
                shouldSkip = true;
                return false;
            }
            if (AdLogSwitch.daysBetween(new Date(lastTime + 7200000L), new Date()) > 0) {
                shouldSkip = true;
                return false;
            }
            return true;
        }
        // 上次请求不在今天，重置状态
        PrefStore.putInt("reqeust_finished_8_clock", 0);
        shouldSkip = false;
        return false;
    }

    @Override
    public final void request() {
        int state = PrefStore.getInt("reqeust_finished_8_clock", 0);
        // A request only starts when the stored state is 0; pending is set first so an isDue call
        // before the callback sees the request in flight.
        if (state == 0) {
            pending = true;
            ClockRequester.Holder.INSTANCE.request(new ClockRequester.Callback() {
                @Override
                public void onFailure() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_8_clock", 2);
                    PrefStore.putLong("request_finished_8_clock_time", System.currentTimeMillis());
                }

                @Override
                public void onSuccess() {
                    pending = false;
                    PrefStore.putInt("reqeust_finished_8_clock", 1);
                    PrefStore.putLong("request_finished_8_clock_time", System.currentTimeMillis());
                }
            });
        }
    }
}
