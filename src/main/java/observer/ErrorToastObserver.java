/*
 * Shows a short network-error toast through the application context whenever an observed Boolean
 * becomes true. The static block builds two shared instances with kinds 0 and 1, and both branches
 * of onChanged run identical code.
 */
package observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.startup.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastObserver implements Observer{
    public static final ErrorToastObserver SOUND_ERROR;
    public static final ErrorToastObserver STICKER_ERROR;
    public final int kind;

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                final Boolean b2 = (Boolean)o;
                // A null value throws here, while false shows nothing.
                Intrinsics.checkNotNullExpressionValue(b2, "dataError");
                if (b2) {
                    Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                final Boolean b = (Boolean)o;
                Intrinsics.checkNotNullExpressionValue(b, "dataError");
                if (b) {
                    Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    static {
        SOUND_ERROR = new ErrorToastObserver(0);
        STICKER_ERROR = new ErrorToastObserver(1);
    }

    /**
     * Any kind other than 0 takes the default branch.
     */
    public ErrorToastObserver(final int kind) {
        this.kind = kind;
    }
}
