// A plain stand-in for CameraX's ProcessCameraProvider (no camera device here): it keeps the use cases bound
// to a lifecycle.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    public final List<UseCase> bound = new ArrayList<>();

    public void unbindAll() {
        bound.clear();
    }

    /**
     * Owner and selector are ignored; CameraX binds to a matching camera or throws.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
    }
}
