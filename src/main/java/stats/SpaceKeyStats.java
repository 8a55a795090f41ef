package stats;

import util.PrefStore;

/** Counts long presses on the space key. */
public final class SpaceKeyStats {
    public static void recordLongPress() {
        // Read and write are separate calls; an unset count reads as 0.
        PrefStore.putInt("space_long_press_count", PrefStore.getInt("space_long_press_count", 0) + 1);
    }
}
