/*
 * A shared observer that shows a short network-error toast each time the observed value changes to
 * true, and ignores false.
 */
package app.lanberen;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.startup.AppContext;

public final class ConnectionErrorObserver implements Observer {
    public final static ConnectionErrorObserver INSTANCE;

    static {
        INSTANCE = new ConnectionErrorObserver();
    }

    // Shows a toast when loading the data failed
    @Override
    public void onChanged(Object obj) {
        // The value must be a Boolean: a null throws when unboxed, and any other type fails the
        // cast.
        Boolean dataError = (Boolean) obj;
        if (dataError.booleanValue()) {
            Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }

    }
}
