/*
 * Handles the result of an activity launched from DetailActivity. Only a RESULT_OK outcome calls
 * onResultOk, and only while ActivityGuard still reports the activity available; any other result
 * code is ignored.
 */
package app.wallpaper.detail;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.checks.ActivityGuard;
import com.bralerix.ui.detail.DetailActivity;

public final class DetailResultCallback implements ActivityResultCallback {
    public final DetailActivity activity;

    public DetailResultCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        DetailActivity detailActivity = this.activity;
        // The raw callback receives an untyped object, which is cast to ActivityResult here.
        ActivityResult result = (ActivityResult) obj;
        // The guard skips the callback once the activity can no longer
        // take UI work.
        if (result.getResultCode() == Activity.RESULT_OK && !ActivityGuard.isUnavailable(detailActivity)) {
            detailActivity.onResultOk();
        }
    }
}
