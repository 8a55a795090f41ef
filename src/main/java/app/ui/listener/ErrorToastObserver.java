/*
 * LiveData observer that shows a short network-error toast whenever it receives true; false does
 * nothing. The static block creates two shared instances, one per mode, and both modes behave
 * identically.
 */
package app.ui.listener;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.startup.AppContext;

public final class ErrorToastObserver implements Observer<Object> {
    public final int mode;
    public static final ErrorToastObserver EMOTICON_CONTENT;
    public static final ErrorToastObserver DIY_THEME_SAVE;

    static {
        EMOTICON_CONTENT = new ErrorToastObserver(0);
        DIY_THEME_SAVE = new ErrorToastObserver(1);
    }

    public ErrorToastObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                // The value is unboxed, so it must be a non-null Boolean; the toast takes the
                // application context from AppContext rather than an activity.
                Boolean dataError = (Boolean) object;
                if (dataError) {
                    Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Boolean dataError = (Boolean) object;
                if (dataError) {
                    Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
