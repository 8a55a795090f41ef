/*
 * Shows a short text message in its own overlay window, centered at the bottom and 64 dp above the
 * edge, which takes neither focus nor touches, so touches pass to what lies below. The view and
 * layout parameters are built once in the constructor and reused by every show. show replaces any
 * message in view and schedules dismiss on the handler after two seconds.
 */
package app.panel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.startup.AppContext;
import display.DimenUtils;

import com.applovin.sdk.R;

public final class ToastWindow {
    public View view;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public Handler handler;
    public TextView textView;

    public ToastWindow() {
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one, and the delayed dismiss runs on that thread.
        handler = new Handler();
        Context context = AppContext.getInstance().getContext();
        textView = (TextView) (view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.ikeyboard.theme.red.heartbeat.live.R.layout.transient_notification, null)).findViewById(R.id.message);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        // FLAG_NOT_FOCUSABLE keeps input with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.x = 0;
        layoutParams.y = DimenUtils.dpToPx(context, 64.0f);
        layoutParams.verticalMargin = 0.0f;
        layoutParams.horizontalMargin = 0.0f;
    }

    /** Shows text for two seconds, replacing a message still showing. */
    public final void show(CharSequence text) {
        // Detaching first keeps addView from being called on a view that is still attached to the
        // window manager.
        dismiss();
        textView.setText(text);
        windowManager.addView(view, layoutParams);
        handler.postDelayed(this::dismiss, 2000);
    }

    public final void dismiss() {
        try {
            // removeView throws when the view is not attached, as on a second dismiss, and that
            // exception is ignored.
            windowManager.removeView(view);
        } catch (Exception e) {

        }
    }
}
