package unlock;

import android.content.Context;

/** Unlocks earned by watching a rewarded ad, kept per key. */
public final class UnlockStore {
    public static boolean isUnlocked(Context context, String key) {
        return context.getSharedPreferences("unlock_store", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * An unlock is permanent here because no method clears a key. apply saves in the background,
     * but reads see the value at once.
     */
    public static void unlock(Context context, String key) {
        context.getSharedPreferences("unlock_store", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
