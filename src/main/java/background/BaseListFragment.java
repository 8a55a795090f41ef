/*
 * Forwards scroll notifications from list fragments to the hosting activity. On attach, the
 * context is kept as the listener if it implements ScrollListener, and notifyScrolledToEnd calls
 * that listener only when one was set.
 */
package background;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.listeners.BaseTrackingFragment;

public class BaseListFragment extends BaseTrackingFragment {

    public ScrollListener listener;

    public final void notifyScrolledToEnd() {
        if (listener != null) {
            listener.onScrolledToEnd();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ScrollListener) {
            listener = (ScrollListener) context;
        }
    }

    public interface ScrollListener {
        void onScrolledToEnd();
    }
}
