/* A small working replacement of the old support library's VelocityTrackerCompat (not served), for
   the calls of the served AndroidSlidingUpPanel: the framework's own VelocityTracker methods. */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
