/*
 * Base tracking fragment holding a recycler view reference, which it drops on destroy before the
 * superclass cleanup runs.
 */
package app.settings;

import app.ui.listeners.BaseTrackingFragment;

import com.bralerix.widget.UltimateRecyclerView;

public abstract class RecyclerViewFragment extends BaseTrackingFragment {

    public UltimateRecyclerView recyclerView;

    @Override
    public void onDestroy() {
        recyclerView = null;
        super.onDestroy();
    }
}
