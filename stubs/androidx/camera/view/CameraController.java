// A plain stand-in for CameraX's CameraController (no camera device here): it keeps the provider it is given.
package androidx.camera.view;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraController {
    public ProcessCameraProvider cameraProvider;

    public static Object b(CameraController controller, ProcessCameraProvider provider) {
        controller.cameraProvider = provider;
        return null;
    }
}
