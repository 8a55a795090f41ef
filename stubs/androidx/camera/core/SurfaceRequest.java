// A plain stand-in for CameraX's SurfaceRequest (no camera device here): a request for a surface to show frames on.
package androidx.camera.core;

public final class SurfaceRequest {
}
