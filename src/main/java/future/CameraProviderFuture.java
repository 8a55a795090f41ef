package future;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.concurrent.CompletableFuture;

/** The camera provider, once the camera is set up. */
public final class CameraProviderFuture extends CompletableFuture<ProcessCameraProvider> {
}
