/*
 * A translucent frame turns vertical drags into keyboard height changes. The touch listener keeps
 * the raw Y between events and feeds each step's difference to resizeBy, which sets the keyboard's
 * layout height but never below its minimum height. When the finger lifts, dismiss takes the frame
 * out of its parent and files a KeyboardSize pipeline request flagged reset_size_pipeline.
 * ResizeController adds the frame to a layer.
 */
package resize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.pipeline.PipelineRequest;
import app.resize.Resizer;
import servicemodules.StateService;
import services.ServiceManager;
import services.ServiceType;

/**
 * A frame laid over the keyboard: dragging it up or down changes the keyboard's height, lifting
 * the finger keeps the new height and asks the board panels to take it on.
 */
public final class OneHandedResizer implements Resizer {
    public final View keyboard;
    public final FrameLayout frame;
    /**
     * Raw Y of the last touch event, so each move applies only the distance since the previous
     * one.
     */
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    public OneHandedResizer(Context context, View keyboard) {
        this.keyboard = keyboard;
        this.frame = new FrameLayout(keyboard.getContext());
        frame.setBackgroundColor(0x33000000);
        frame.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on down is what makes the frame receive the following move
                    // and up events.
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moving up lowers raw Y, so lastY minus the new Y is positive and the
                    // keyboard grows; for example, 500 to 480 adds 20 px.
                    resizeBy((int) (lastY - event.getRawY()));
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    dismiss();
                    return true;
            }
            return false;
        });
    }

    public void resizeBy(int delta) {
        ViewGroup.LayoutParams params = keyboard.getLayoutParams();
        params.height = Math.max(keyboard.getHeight() + delta, keyboard.getMinimumHeight());
        keyboard.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        // Only acts while attached, so a repeated dismiss sends no second request.
        if (frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) frame.getParent()).removeView(frame);
            PipelineRequest request = ((StateService) ServiceManager.getService(ServiceType.SERVICE_STATE))
                    .createRequest("OneHandedResizer", "KeyboardSize");
            request.putParam("reset_size_pipeline", Boolean.TRUE);
            request.release();
        }
    }
}
