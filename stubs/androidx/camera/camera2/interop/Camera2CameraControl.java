// A plain stand-in for CameraX's Camera2CameraControl (no camera device here): option changes apply at once
// and their futures complete.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public int updates;

    public static Object e(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        b(control, completer);
        return "clearCaptureRequestOptions";
    }

    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        b(control, completer);
        return "addCaptureRequestOptions";
    }

    public static Object h(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        b(control, completer);
        return "setCaptureRequestOptions";
    }

    public static void b(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        control.updates++;
        completer.set(null);
    }

    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.setCancelled();
    }
}
