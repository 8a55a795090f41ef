package background;

import androidx.annotation.NonNull;

import h.b;
import h.g_2;

/**
 * Dialog action that asks for the camera permission with request code 2, which BackgroundFragment
 * answers by opening the camera.
 */
public final class CameraPermissionListener implements g_2.d_2 {
    public final BackgroundFragment fragment;

    public CameraPermissionListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(@NonNull g_2 dialog, @NonNull b which) {
        this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
    }
}
