package tracking;

import util.PrefStore;

/** Counts the user's actions on content (apply, delete, open), kept across runs. */
public final class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public void onEvent() {
        // Starts from 0 when nothing is stored, so the first event stores 1.
        PrefStore.putInt("usage_event_count", getCount() + 1);
    }

    public int getCount() {
        return PrefStore.getInt("usage_event_count", 0);
    }
}
