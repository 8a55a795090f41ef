package ea;

import java.util.List;

import adunit.AdItem;

/**
 * Tries every unit in turn, waiting the given time after a failure before the next one.
 */
public final class DelayedStrategy implements LoadStrategy {
    public final long delay;

    public DelayedStrategy(Long delay) {
        // The delay is unboxed here, so a null delay throws.
        this.delay = delay;
    }

    @Override
    public boolean shouldStopLoading(AdItem adItem, List<AdItem> tried) {
        // Never stops, so every unit is tried.
        return false;
    }

    @Override
    public long getDelay() {
        return delay;
    }
}
