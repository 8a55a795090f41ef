/*
 * Ad slot whose show does no work of its own but queues a task on the main thread that receives
 * this slot.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import adunit.AdItem;
import ads.AdUnitEvents;

public final class DeferredAdSlot implements AdSlot {

    /**
     * One handler bound to the main looper is shared by every instance, so the queued tasks run on
     * the UI thread whatever thread calls show.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String source;
    public final String oid;
    public final AdItem adUnit;
    public final AdUnitEvents adUnitListener;

    public DeferredAdSlot(String source, @NonNull String oid, @NonNull AdItem adUnit, @NonNull AdUnitEvents adUnitListener) {
        this.source = source;
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    public final void show(@NonNull Activity activity) {
        // The activity is not passed on, and the task runs only after show has returned.
        mainHandler.post(new DeferredShowFailedTask(this, 6));
    }

    @Override
    public final String getOid() {
        return this.oid;
    }

    @Override
    public final AdItem getAdUnit() {
        return this.adUnit;
    }
}
