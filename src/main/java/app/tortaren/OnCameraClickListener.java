/*
 * Handles a camera tap in the background picker. It clears the tracked background URL and logs the
 * tap to two trackers. If camera permission isn't needed or is already granted, it opens the image
 * picker in mode 0. Otherwise it requests permission with code 2, first showing a rationale dialog
 * when the system wants one.
 */
package app.tortaren;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import analytics3.AnalyticsTracker;
import app.theme.creator.CustomBackgroundTracker;
import app.util2.PermissionUtils;
import background.BackgroundFragment;
import background.CameraPermissionListener;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.BaseActivity;

public final class OnCameraClickListener implements View.OnClickListener {
    public final HighNativeSource2 fragment;

    public OnCameraClickListener(HighNativeSource2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackgroundFragment fragment2 = fragment.backgroundFragment;
        AppCompatActivity activity = (AppCompatActivity) fragment2.getActivity();
        Application application = (Application) view.getContext().getApplicationContext();
        // Cleared before any permission check, so the URL is reset even if the picker never opens.
        CustomBackgroundTracker.currentBackgroundUrl = null;
        EventLogger.logEvent("customized", "camera", "item", null);
        AnalyticsTracker.getInstance().logEvent("customized_camera", null);
        // Opens at once when the check doesn't apply or the permission is already held; only the
        // remaining case reaches the request below.
        if (!PermissionUtils.shouldRequest(activity, "android.permission.CAMERA") || PermissionUtils.isGranted(activity, "android.permission.CAMERA")) {
            fragment2.openImagePicker(0);
            return;
        }
        if (fragment2.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            ((BaseActivity) fragment2.getActivity()).showRationaleDialog(fragment2.getString(R.string.permission_rationale_camera_content, new Object[]{fragment2.getString(com.kika.modulesystem.R.string.app_name)}), new CameraPermissionListener(fragment2));
        } else {
            fragment2.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
        }
    }
}
