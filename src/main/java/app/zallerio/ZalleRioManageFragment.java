/*
 * Manages downloaded fonts: it binds the list, empty and find-more views, attaches a download
 * adapter, and ties the adapter's edit mode to this fragment's visibility. The find-more button
 * uses ActionClickListener type 0, which does nothing while the adapter is in edit mode.
 */
package app.zallerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.callbacks.ResultHandler;
import zallerio.ZalleRioDownloadAdapter;
import app.ui.listeners.BaseTrackingFragment;

public class ZalleRioManageFragment extends BaseTrackingFragment {
    public ZalleRioDownloadAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public View findMoreView;

    @Override
    public final String getPageName() {
        // Returns null, so this page reports no page name.
        return null;
    }

    @Override
    public final void onVisibilityChanged2(boolean visible) {
        if (adapter != null) {
            // Becoming visible turns edit mode on and becoming hidden turns it off. The full
            // rebind lets every row redraw for the new mode.
            adapter.inEditMode = visible;
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cool_font_management, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.llEmpty);
        findMoreView = view.findViewById(R.id.llFindMore);
        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter stays null until this runs, and both onVisibilityChanged2 and the find-more
        // click check for that.
        adapter = new ZalleRioDownloadAdapter(getActivity(), new ResultHandler(this, 6));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        findMoreView.setOnClickListener(new ActionClickListener(this, 0));
    }
}
