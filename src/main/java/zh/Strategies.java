package zh;

import java.util.List;

import adunit.AdItem;
import ea.LoadStrategy;

public final class Strategies {
    /**
     * Waterfall: after a failure the next unit is tried at once, until one fills.
     */
    public static final LoadStrategy DEFAULT = new LoadStrategy() {
        @Override
        public boolean shouldStopLoading(AdItem adItem, List<AdItem> tried) {
            // Never stops, so units are tried until one fills or none remain.
            return false;
        }
    };

    /**
     * Single: after a failure the slot stops; no further unit is tried.
     */
    public static final LoadStrategy SINGLE = new LoadStrategy() {
        @Override
        public boolean shouldStopLoading(AdItem adItem, List<AdItem> tried) {
            // Both arguments are ignored, and the first failure ends loading.
            return true;
        }
    };
}
