// A plain stand-in for CameraX's Preview (no camera device here): once bound it asks its surface provider
// for a surface; without a camera no frames come.
package androidx.camera.core;

public final class Preview extends UseCase {
    public SurfaceProvider surfaceProvider;

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    /**
     * Only stores the provider; CameraX also requests a surface once bound.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static void b(SurfaceProvider surfaceProvider, SurfaceRequest request) {
        surfaceProvider.onSurfaceRequested(request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
