/*
 * Shows locally stored custom themes in a grid inside a single expandable group and refreshes it
 * whenever the AppFilter blocklist reports theme changes. onCreateView finds the RecyclerView;
 * onViewCreated registers this fragment as a listener, builds the expandable item manager from
 * saved state or a default expanded group, wraps the LocalThemeAdapter and attaches both to the
 * list, and onDestroy undoes those steps. editMode and visibleToUser, set from visibility
 * callbacks, decide whether a refresh also asks MyDownloadsActivity to rebuild its options menu.
 * At most once every 24 hours, creating the view also logs how many custom themes exist.
 */
package app.settings;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.MyDownloadsActivity;

import analytics3.AnalyticsTracker;
import app.theme.list.LocalThemeAdapter;
import app.ui.listeners.BaseTrackingFragment;
import core.AppFilter;
import themestore.ThemeDownloadCallback;
import util.PrefStore;

public class LocalThemeFragment extends BaseTrackingFragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, ThemeDownloadCallback.Listener {

    public RecyclerView recyclerView;
    public RecyclerViewExpandableItemManager expandableManager;
    public LocalThemeAdapter adapter;
    /**
     * The wrapper produced by the expandable manager is what the RecyclerView actually holds;
     * onDestroy releases it with WrapperAdapterUtils.
     */
    public RecyclerView.Adapter wrappedAdapter;

    /**
     * Set from setUserVisibleHint; onThemesChanged invalidates the host menu only while it is
     * true.
     */
    public boolean visibleToUser;

    /**
     * Parent visibility is used as the edit-mode flag: the adapter receives it and rebinds every
     * item.
     */
    @Override
    public final void onVisibilityChanged2(boolean parentVisible) {
        // The flag is kept on the fragment as well, so onThemesChanged can still read it when the
        // adapter has not been created yet.
        editMode = parentVisible;
        if (this.adapter != null) {
            adapter.isEditMode = parentVisible;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops the blocklist from calling onThemesChanged on a destroyed fragment.
        AppFilter.Blocklist.instance.removeListener(this);
        if (expandableManager != null) {
            // The manager is released before the wrapped adapter, and only then is the adapter
            // removed from the RecyclerView.
            expandableManager.release();
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
        }
        recyclerView.setAdapter(null);
    }

    /**
     * When true, onThemesChanged still refreshes the list but skips the options-menu invalidation.
     */
    public boolean editMode;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter is registered before the list is built, so download callbacks can reach
        // onThemesChanged as soon as the view exists.
        AppFilter appFilter = AppFilter.Blocklist.instance;
        // 注册
        appFilter.addListener(this);
        // The column count comes from an integer resource, so it can differ per configuration.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.recycler_view_grid_layout_manager_emoji_local_span_count));
        // Reads the same key that onSaveInstanceState writes, restoring which groups were
        // expanded.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        if (eimSavedState == null) {
            // default state when nothing was saved: group id 0 (upper 32 bits) with the expanded flag
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new long[]{0x80000000L});
        }

        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);

        expandableManager.setOnGroupCollapseListener(LocalThemeFragment.this);
        expandableManager.setOnGroupExpandListener(LocalThemeFragment.this);

        // create adapter
        String[] groupList = {getActivity().getResources().getString(R.string.group_name_custom)};
        // The adapter gets a single group, titled from group_name_custom, so the default state
        // above expands that group.
        adapter = new LocalThemeAdapter(groupList, expandableManager);

        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this, layoutManager));
        adapter.listener = new StoreFragmentCallback(this);
        // The RecyclerView is given this wrapper, not the raw adapter, so the manager can handle
        // group expand and collapse.
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);

        final SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Turning off change animations keeps notifyDataSetChanged rebinds from running change
        // animations on the items.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);
        // Attached after the layout manager and adapter are set on the list.
        expandableManager.attachRecyclerView(recyclerView);
        // "diy_count" holds the time of the last report; the window is 24*60*60*1000 = 86,400,000
        // ms. A report 25 hours ago logs the count and resets the timestamp, while one 10 hours
        // ago skips logging.
        final long lastTime = PrefStore.getLong("diy_count");
        if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000) {
            PrefStore.putLong("diy_count", System.currentTimeMillis());
            final int size = appFilter.customThemes.size();
            final EventLogger.EventParams eventParams = new EventLogger.EventParams();
            eventParams.put("count", String.valueOf(size));
            EventLogger.logEvent("download_count", "diy_count", "event", eventParams);
            AnalyticsTracker.getInstance().logEvent("download_count_diy_count", eventParams.bundle);
        }
    }

    @Override
    public final void onThemesChanged() {
        // Callbacks that arrive after the activity is gone or finishing, or after the fragment is
        // detached, are ignored.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            this.adapter.refreshThemes();
        }
        // The menu is rebuilt only outside edit mode, inside MyDownloadsActivity, and while this
        // page is visible.
        if (!editMode && getActivity() != null) {
            if (getActivity() instanceof MyDownloadsActivity && this.visibleToUser) {
                ((MyDownloadsActivity) getActivity()).invalidateOptionsMenu();
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_local_recycler_view_theme, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            // Saves the expanded-group state under the key onViewCreated reads back.
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.getSavedState());
        }
    }

    @Override
    public final void onGroupExpand(int groupPosition, boolean byUser, Object payload) {
        // Only user-initiated expansion scrolls; the 16 dp offset at density 2.0 is 32 px, used
        // for all three margins.
        if (byUser) {
            final float dp = getActivity().getResources().getDisplayMetrics().density;
            int offset = (int) (16 * dp);
            expandableManager.scrollToGroup(groupPosition, offset, offset, offset);
        }
    }

    @Override
    public final void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility is recorded first, so onThemesChanged sees it even if the super call triggers
        // work.
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
