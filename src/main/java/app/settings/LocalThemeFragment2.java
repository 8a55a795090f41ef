/*
 * Shows local themes in a grid RecyclerView split into three expandable groups: custom, downloaded
 * and preinstalled. An advrecyclerview expandable item manager wraps LocalThemeAdapter2. The
 * fragment registers with AppFilter.Blocklist as a ThemeDownloadCallback.Listener, so
 * onThemesChanged refreshes the list. While the shared download callback's load or unzip task is
 * pending or running, a progress bar replaces the list. A resume after rateCheckPending is set may
 * show a once-per-date rate dialog. The expanded-group state is carried through
 * onSaveInstanceState.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.util.HashMap;

import analytics3.AnalyticsTracker;
import app.ratedialog.RateDialogDismissClickListener;
import app.ratedialog.RateDialogManager;
import app.ratedialog.FeedbackClickListener;
import app.ratedialog.RateStarClickListener;
import app.theme.list.LocalThemeAdapter2;
import app.ui.listeners.BaseTrackingFragment;
import util.FeatureGate;
import util.PrefStore;
import core.AppFilter;
import themestore.ThemeDownloadCallback;

public class LocalThemeFragment2 extends BaseTrackingFragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener,
        ThemeDownloadCallback.Listener {
    // list view
    public RecyclerView recyclerView;
    /**
     * Supplies the grouped theme items; its editable flag follows onVisibilityChanged2.
     */
    public LocalThemeAdapter2 themeAdapter;
    public GridLayoutManager layoutManager;
    /**
     * Tracks which groups are expanded, restored from the saved bundle or the default all-expanded
     * state.
     */
    public RecyclerViewExpandableItemManager expandableManager;

    /**
     * One-shot flag: the next onResume clears it and runs the rate dialog checks.
     */
    public boolean rateCheckPending;
    /**
     * Holds the last value passed to onVisibilityChanged2; while true, refreshContent leaves the
     * options menu alone.
     */
    public boolean downloadMode;

    /**
     * Holds the last value from setUserVisibleHint; refreshContent invalidates the
     * MyDownloadsActivity menu only while this is true.
     */
    public boolean userVisible;

    public ProgressBar progressBar;

    /**
     * The first onResume skips refreshContent, and each later resume refreshes.
     */
    public boolean firstResume = true;

    /**
     * Kept so onDestroy can release the whole wrapper chain.
     */
    public RecyclerView.Adapter wrappedAdapter;

    @Override
    public void onViewCreated(View mainView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(mainView, savedInstanceState);
        progressBar = mainView.findViewById(R.id.progress_bar);
        recyclerView = mainView.findViewById(R.id.recycler_view);
        // The column count comes from an integer resource.
        layoutManager = new GridLayoutManager(getContext(), getResources()
                .getInteger(R.integer.recycler_view_grid_layout_manager_span_count));
        Parcelable eimSavedState = null;
        if (savedInstanceState != null) {
            eimSavedState = savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER);
        }
        // Without saved state, all three groups start expanded; for example, group 2 is 2L << 32 |
        // 0x80000000, which is 0x280000000.
        if (eimSavedState == null) {
            // Each entry is a group id in the high word and the expanded flag 0x80000000.
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new long[]{0x80000000L, 1L << 32 | 0x80000000L, 2L << 32 | 0x80000000L});
        }
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableManager.setOnGroupCollapseListener(this);
        expandableManager.setOnGroupExpandListener(this);
        Resources resources = getActivity().getResources();
        // Three group titles, matching the three entries of the default expanded state.
        String[] countries = new String[]{resources.getString(R.string.group_name_custom),
                resources.getString(R.string.group_name_down),
                resources.getString(R.string.group_name_pre_intalled)};
        themeAdapter = new LocalThemeAdapter2(countries, expandableManager);
        themeAdapter.callback = new CallbackAdapterHolder(this);
        // The span-size lookup decides how many grid columns each item occupies.
        layoutManager.setSpanSizeLookup(new StoreSpanSizeLookup(this));

        // The same wrapped adapter is given to the RecyclerView and stored for release in
        // onDestroy.
        RecyclerView.Adapter wrappedAdapter = expandableManager.createWrappedAdapter(themeAdapter);
        this.wrappedAdapter = wrappedAdapter;

        SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Disabling change animations stops rebound items from cross-fading on
        // notifyDataSetChanged or item changes.
        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        expandableManager.attachRecyclerView(recyclerView);

        // report the theme count at most once a day
        long lastShow = PrefStore.getLong("theme_count");
        // 86400000 ms is 24 hours; the timestamp is saved before logging, and a clock moved
        // backwards gives a negative gap that delays the next report.
        if (System.currentTimeMillis() - lastShow > 86400000) {
            PrefStore.putLong("theme_count", System.currentTimeMillis());
            AppFilter blocklist = AppFilter.Blocklist.instance;
            int totalCount = 0;
            // The count is installed plus downloaded themes; for example, 5 installed and 3
            // downloaded log "8".
            totalCount += blocklist.installedThemes.size();
            totalCount += blocklist.downloadedThemes.size();
            String tag = EventLogger.TAG;
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("count", String.valueOf(totalCount));
            getActivity();
            EventLogger.logEvent("download_count", "theme_count", "event", params);
            // The same params go to both loggers, with AnalyticsTracker receiving the underlying
            // bundle.
            AnalyticsTracker.getInstance().logEvent("download_count_theme_count", params.bundle);
        }

        AppFilter.Blocklist.instance.addListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets onThemesChanged arrive before the view exists;
        // refreshContent checks its views for null. The listener is removed only in onDestroy.
        AppFilter.Blocklist.instance.addListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no theme-change callback arrives while the manager and
        // adapters are being released.
        AppFilter.Blocklist.instance.removeListener(this);
        if (expandableManager != null) {
            expandableManager.release();
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
        }
        super.onDestroy();

        // Cancels the shared load task with interruption allowed; the unzip task is not cancelled
        // here.
        AsyncTask loadTask = AppFilter.Blocklist.instance.downloadCallback.loadTask;
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeDownloadCallback downloadCallback = AppFilter.Blocklist.instance.downloadCallback;
        // A null or FINISHED task counts as idle, so the list shows only when neither task is
        // PENDING or RUNNING.
        boolean loading =
                (downloadCallback.loadTask != null && (downloadCallback.loadTask.getStatus() == AsyncTask.Status.PENDING
                        || downloadCallback.loadTask.getStatus() == AsyncTask.Status.RUNNING))
                        || (downloadCallback.unzipTask != null && (downloadCallback.unzipTask.getStatus() == AsyncTask.Status.PENDING
                        || downloadCallback.unzipTask.getStatus() == AsyncTask.Status.RUNNING));
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (rateCheckPending) {
            rateCheckPending = false;
            RateDialogManager manager = RateDialogManager.getInstance();
            Context activity = getActivity();
            // the rate dialog is skipped in some countries and shown at most once a day
            String country = FeatureGate.getCountry();
            boolean excludedCountry = "TR".equals(country) || "CO".equals(country)
                    || "MX".equals(country) || "IN".equals(country);
            // A stored true under rate_popup suppresses the dialog on every later resume.
            if (!excludedCountry && !TextUtils.isEmpty("rate_download_theme")
                    && !PrefStore.getBoolean("rate_popup")) {
                String lastShowDate = PrefStore.getString("rate_show_date", "");
                // Skip if a dialog was already shown on the date value returned by AdLogSwitch.todayKey(); an
                // empty stored date always passes.
                if (TextUtils.isEmpty(lastShowDate) || !lastShowDate.equals(ads.AdLogSwitch.todayKey())) {
                    long firstUseTime = PrefStore.getFirstUseTime();
                    long activityShowTime = PrefStore.getLong("rate_activity_show_time");
                    // Both the first-use time and the last rate-activity time must be old enough
                    // per isOneDayPassed.
                    if (manager.isOneDayPassed(firstUseTime) && manager.isOneDayPassed(activityShowTime)) {
                        // Any dialog already held by the manager is dismissed before a new one
                        // replaces it.
                        RateDialogManager.dismissDialog(manager);
                        if (activity != null) {
                            // The dialog is stored on the manager, which each button listener
                            // receives.
                            manager.dialog = new Dialog(activity, R.style.RateWindow);
                            manager.dialog.setContentView(R.layout.rate_popup_window);
                            // Touches outside the window do not close it.
                            manager.dialog.setCanceledOnTouchOutside(false);
                            if (manager.dialog.getWindow() != null) {
                                View decorView = manager.dialog.getWindow().getDecorView();
                                EventLogger.EventParams params = new EventLogger.EventParams();
                                // This params object is handed to the rate and feedback listeners
                                // and then to the show event.
                                params.put("axture", "theme");
                                if (decorView != null) {
                                    ((TextView) decorView.findViewById(R.id.tv_content))
                                            .setText(activity.getResources().getString(R.string.rate_content,
                                                    activity.getResources().getString(
                                                            com.kika.modulesystem.R.string.app_name)));
                                    decorView.findViewById(R.id.iv_close)
                                            .setOnClickListener(new RateDialogDismissClickListener(manager));
                                    decorView.findViewById(R.id.btn_rate)
                                            .setOnClickListener(new RateStarClickListener(manager, activity, params));
                                    ((TextView) decorView.findViewById(R.id.btn_feedback)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    decorView.findViewById(R.id.btn_feedback)
                                            .setOnClickListener(new FeedbackClickListener(manager, activity, params));
                                }
                                // Saving today's key after showing makes the rate_show_date
                                // comparison skip the dialog for the rest of that date.
                                manager.dialog.show();
                                params.put("source", "downloaded_theme");
                                EventLogger.logEvent("rate_dialog", "rate_dialog", "show", params);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("rate_last_show_time", System.currentTimeMillis());
                                map.put("rate_show_date", ads.AdLogSwitch.todayKey());
                                PrefStore.putAll(map);
                            }
                        }
                    }
                }
            }
        }
        // Later resumes refresh, which picks up theme changes made while paused.
        if (!firstResume) {
            refreshContent();
        }
        firstResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_local, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the view was never created, no expanded state is saved and the default all-expanded
        // state is used next time.
        if (expandableManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, expandableManager.getSavedState());
        }
    }

    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only user-initiated expansions scroll, so restoring state does not move the list.
        if (fromUser) {
            // 16 dp is converted to pixels; at density 2.0 that gives 32 px, passed for all three
            // size arguments.
            final int dpToPx = 16;
            final int offset = (int) (dpToPx * getActivity().getResources()
                    .getDisplayMetrics().density);
            expandableManager.scrollToGroup(groupPosition, offset, offset, offset);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {
        // Turns the adapter's edit mode on or off; notifyDataSetChanged rebinds every item.
        downloadMode = visible;
        if (themeAdapter != null) {
            themeAdapter.editable = visible;
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the superclass call.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onThemesChanged() {
        refreshContent();
    }

    public final void refreshContent() {
        // Skips the refresh when the activity is missing or finishing, or the fragment is
        // detached.
        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            if (recyclerView != null && progressBar != null && themeAdapter != null) {
                // Shows the list and hides the progress bar whatever state the download tasks are
                // in.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                themeAdapter.refresh();
            }

            if (getActivity() != null && getActivity() instanceof MyDownloadsActivity) {
                // The menu is rebuilt only outside edit mode and while this page is visible to the
                // user.
                if (!downloadMode && userVisible) {
                    ((MyDownloadsActivity) getActivity()).invalidateOptionsMenu();
                }
            }
        }
    }
}
