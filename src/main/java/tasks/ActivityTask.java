package tasks;

import android.app.Activity;

/**
 * Finishes the activity (kind 6), posted so the next screen starts first.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Post this to the activity's thread, since finish is called directly here.
        activity.finish();
    }
}
