// A plain stand-in for CameraX's UseCase (no camera device here).
package androidx.camera.core;

public abstract class UseCase {
}
