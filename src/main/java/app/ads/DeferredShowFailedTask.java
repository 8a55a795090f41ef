package app.ads;

/**
 * The queued show of a deferred slot: it has no ad of its own, so it reports the show as failed
 * with its source as the reason.
 */
public final class DeferredShowFailedTask implements Runnable {
    public final DeferredAdSlot slot;

    /**
     * The kind argument is not kept; only the slot decides what is reported.
     */
    public DeferredShowFailedTask(DeferredAdSlot slot, int kind) {
        this.slot = slot;
    }

    @Override
    public void run() {
        slot.adUnitListener.onAdFailedToShow(slot.oid, slot.adUnit, slot.source);
    }
}
