/*
 * Dismisses a CleanResultView when a message with what 0 arrives; UserMineFragment sends one after
 * a 3000 ms delay.
 */
package app.settings;

import android.os.Handler;
import android.os.Message;

import com.bralerix.widget.CleanResultView;

import app.resize.Resizer;

public final class DismissHandler extends Handler {
    public final CleanResultView target;

    public DismissHandler(CleanResultView cleanResultView) {
        this.target = cleanResultView;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any message other than what 0 is ignored.
        if (message.what == 0) {
            // CleanResultView is used through its Resizer type, and the null check covers a
            // handler built with a null target.
            Resizer resizer = this.target;
            if (resizer != null) {
                resizer.dismiss();
            }
        }
    }
}
