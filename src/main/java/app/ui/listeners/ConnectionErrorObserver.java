/*
 * Observer shared through INSTANCE. Whenever true is posted, it shows a short network-error toast
 * using the context from AppContext; false is ignored.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.startup.AppContext;

import com.ikeyboard.theme.red.heartbeat.live.R;

public class ConnectionErrorObserver implements Observer<Boolean> {
    
    public static final ConnectionErrorObserver INSTANCE = new ConnectionErrorObserver();

    @Override
    public void onChanged(Boolean b) {
        // Unboxing throws a NullPointerException if null is posted.
        boolean flag = b.booleanValue();
        if (flag) {
            Context context = AppContext.getInstance().getContext();
            Toast toast = Toast.makeText(context, R.string.connection_error_network, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
