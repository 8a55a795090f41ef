/*
 * Returns false for every message, so the Handler's own handling still runs.
 */
package compat;

import android.os.Handler;
import android.os.Message;

public final class ActivityThreadCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
