package push;

import util.PrefStore;

/** Which of the six silent-push texts and icons comes next; -1 until read from preferences. */
public final class PushState {
    public static int pendingIndex = -1;

    public static int getIndex() {
        if (pendingIndex == -1) {
            refresh();
        }
        return pendingIndex;
    }

    public static void refresh() {
        // Keeps a stored count within the six texts. Example: 7 gives index 1.
        pendingIndex = PrefStore.getInt("sp_last_res_index", 0) % 6;
    }
}
