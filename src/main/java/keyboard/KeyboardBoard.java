/*
 * Gives a camera preview its own lifecycle, so CameraX use cases bound to this owner run only
 * while the preview view is on screen. The lifecycle starts at CREATED, moves to RESUMED when the
 * view attaches to a window and drops back to CREATED when it detaches.
 */
package keyboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** A keyboard background showing the camera preview, bound to the board's own lifecycle. */
public final class KeyboardBoard implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final PreviewView previewView;
    public CameraSelector cameraSelector;
    public Preview preview;

    public KeyboardBoard(PreviewView previewView) {
        this.previewView = previewView;
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        previewView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                lifecycle.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                lifecycle.setCurrentState(Lifecycle.State.CREATED);
            }
        });
        // The listener reports only later changes, so a view that is already attached when the
        // board is built is resumed here.
        if (previewView.isAttachedToWindow()) {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
