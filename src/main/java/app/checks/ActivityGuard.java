package app.checks;

import android.app.Activity;

/**
 * Whether an activity may still take UI work; null counts as unavailable.
 */
public final class ActivityGuard {
    /** True once the activity is finishing or destroyed and can take no more UI work. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
