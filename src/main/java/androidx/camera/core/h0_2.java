package androidx.camera.core;

import app.ads.DeferredAdSlot;

/**
 * The queued show of a deferred slot: it has no ad of its own, so it reports the show as failed
 * with its source as the reason.
 */
public final class h0_2 implements Runnable {
    public final DeferredAdSlot slot;

    public h0_2(DeferredAdSlot slot, int kind) {
        this.slot = slot;
    }

    @Override
    public void run() {
        slot.adUnitListener.onAdFailedToShow(slot.oid, slot.adUnit, slot.source);
    }
}
