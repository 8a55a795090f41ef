package ea;

import java.util.List;

import adunit.AdItem;

/**
 * Decides, after a unit of a slot failed to load, whether the slot tries its next unit, and when.
 */
public interface LoadStrategy {
    boolean shouldStopLoading(AdItem adItem, List<AdItem> tried);

    /**
     * By default the next unit is tried without waiting.
     */
    default long getDelay() {
        return 0L;
    }
}
