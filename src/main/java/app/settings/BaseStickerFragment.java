/*
 * Base fragment for sticker-store screens that list sticker groups in an UltimateRecyclerView and
 * react to in-process "sticker added" and "sticker removed" broadcasts. onStart registers
 * stickerReceiver with LocalBroadcastManager and onStop unregisters it, so subclasses get
 * onStickerAdded and onStickerRemoved only while the fragment is started; broadcastStickerAdded
 * sends the same action the receiver listens for. onViewCreated finds the list and installs an
 * empty-view callback that switches between a progress animation and an empty or error panel.
 * Retry taps from that panel, or from the error view set by showErrorWithRetry, reach onRetry,
 * which subclasses override. addSticker and openGroupDetail also log analytics events tagged with
 * getPageName.
 */
package app.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.Sticker2;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.widget.ListItemDecoration;
import com.bralerix.widget.UltimateRecyclerView;

import java.util.ArrayList;

import analytics3.AnalyticsTracker;
import analytics3.StickerManager;
import app.ui.listeners.BaseTrackingFragment;
import app.ui.listeners.StickerStoreTracker;
import sticker.StickerListener;
import utils.DeviceInfo;
import util.PrefStore;

abstract public class BaseStickerFragment extends BaseTrackingFragment
        implements View.OnClickListener, StickerListener, StickerManager.StickerGroupListener {
    /**
     * Set in onViewCreated and cleared in onDestroy, so code that can run outside that span checks
     * it for null before use.
     */
    public UltimateRecyclerView stickerList;
    /**
     * Handles the two actions registered in onStart: an add carries one group under "group", and a
     * removal carries a list under "groups".
     */
    public BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.ikeyboard.theme.red.heartbeat.live.sticker_added")) {
                Sticker2.StickerGroup group = intent.getParcelableExtra("group");
                // The verbose line is written only when the "Sticker2" tag is loggable at VERBOSE.
                if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                    Log.v("Sticker2", String.format("on sticker2 added broadcast received! group %1$s %2$s", group.key, group.name));
                }
                // An add broadcast with no "group" extra is dropped without calling the hook.
                if (group != null) {
                    onStickerAdded(group);
                }
            } else if (TextUtils.equals(intent.getAction(), "com.ikeyboard.theme.red.heartbeat.live.sticker_removed")) {
                // Each group in the list is passed to onStickerRemoved in list order; a broadcast
                // without the list does nothing.
                ArrayList<Sticker2.StickerGroup> groups = intent.getParcelableArrayListExtra("groups");
                if (groups != null) {
                    for (Sticker2.StickerGroup group : groups) {
                        onStickerRemoved(group);
                    }
                }
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_recycler_view_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing the reference makes the empty-view callback and showEmptyState return early if
        // they fire after destruction.
        stickerList = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // One filter carries both actions, matching the receiver's two branches.
        final IntentFilter stickerAdded = new IntentFilter("com.ikeyboard.theme.red.heartbeat.live.sticker_added");
        stickerAdded.addAction("com.ikeyboard.theme.red.heartbeat.live.sticker_removed");
        // The application context yields the same LocalBroadcastManager instance that onStop
        // unregisters from; pairing onStart with onStop keeps the receiver registered once per
        // start.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .registerReceiver(stickerReceiver, stickerAdded);
    }

    @Override
    public final void onStop() {
        if (stickerReceiver != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(stickerReceiver);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's recycler_view id must be an UltimateRecyclerView, or this cast throws.
        stickerList = (UltimateRecyclerView) view.findViewById(R.id.recycler_view);
        // A new ListItemDecoration is added to the inner RecyclerView each time the view is
        // created.
        stickerList.getRecyclerView().addItemDecoration(new ListItemDecoration());
        if (stickerList != null) {
            // Loading shows the progress animation, while both the empty and the error case fall
            // through to showEmptyState, which ignores the text and click listener passed in.
            stickerList.setEmptyViewCallback(new UltimateRecyclerView.EmptyViewCallback() {
                @Override
                public final void onShowProgress(final View emptyView) {
                    // The callback can outlive the view; after onDestroy stickerList is null and
                    // nothing is touched.
                    if (stickerList == null) {
                        return;
                    }
                    View emptyView2 = stickerList.getEmptyView();
                    if (emptyView2 == null) {
                        return;
                    }
                    // Loading state hides the empty panel, shows the progress container and starts
                    // the Lottie animation; showEmptyState does the reverse steps.
                    View viewById = emptyView2.findViewById(R.id.empty_layout_empty);
                    if (viewById != null) {
                        viewById.setVisibility(View.GONE);
                    }

                    View viewById2 = emptyView2.findViewById(R.id.progressContainer);
                    if (viewById2 != null) {
                        viewById2.setVisibility(View.VISIBLE);
                    }

                    LottieAnimationView viewById3 = (LottieAnimationView) emptyView2.findViewById(R.id.progress_bar);
                    if (viewById3 != null) {
                        viewById3.playAnimation();
                    }
                }

                @Override
                public final void onShowEmpty(final View emptyView, CharSequence text) {
                    showEmptyState();
                }

                @Override
                public final void onShowError(final View emptyView, CharSequence text, View.OnClickListener onClickListener) {
                    showEmptyState();
                }
            });
            View recyclerView = stickerList.getRecyclerView();
            // The button height is added to the existing bottom padding instead of replacing it:
            // with 8 px padding and a 48 px dimension the result is 56 px. setListBottomPadding
            // sets an absolute value instead.
            int indicatorHeight = getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height);
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom() + indicatorHeight);
        }
    }

    @Override
    public void onGroupDisplayed(Sticker2.StickerGroup group) {
        // Displaying any group clears the stored "sticker2_last_display_item" preference.
        PrefStore.remove("sticker2_last_display_item");
    }

    /**
     * Registers the group with StickerManager, then starts its download with this fragment as the
     * StickerListener, so the task reports back through this fragment's listener methods.
     */
    public final void addSticker(Sticker2.StickerGroup group, boolean unlock) {
        StickerManager.getInstance().addGroup(group);
        // THREAD_POOL_EXECUTOR lets the download run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        new StickerManager.StickerDownloadTask(getContext(), group, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("group_id", group.key);
        // add_case is "ad_unlock" when the add came from an unlock, otherwise "normal".
        eventParams.put("add_case", unlock ? "ad_unlock" : "normal");
        // group_name is sent only when the name is non-empty; group_id and position are always
        // sent.
        if (!TextUtils.isEmpty(group.name)) {
            eventParams.put("group_name", group.name);
        }
        eventParams.put("position", "inapp");
        EventLogger.logEvent(
                getPageName(),
                "add",
                "item",
                eventParams);
        // The same parameters go to AnalyticsTracker as a bundle under "sticker2_click_add".
        AnalyticsTracker.getInstance().logEvent("sticker2_click_add", eventParams.bundle);
    }

    @Override
    public final void onClick(View v) {
        // Only the empty-state button triggers a retry; showEmptyState makes this fragment that
        // button's listener.
        if (v.getId() == R.id.empty_btn_empty) {
            onRetry();
        }
    }

    /**
     * Hook for subclasses, empty by default; LocalBroadcastManager delivers it on the main thread
     * from stickerReceiver.
     */
    public void onStickerAdded(Sticker2.StickerGroup group) {

    }

    public void onStickerRemoved(Sticker2.StickerGroup group) {

    }

    /**
     * Does nothing when the fragment is detached. The broadcast reaches every receiver registered
     * in this process for the action, including this fragment's own while it is started.
     */
    public final void broadcastStickerAdded(Sticker2.StickerGroup group) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.ikeyboard.theme.red.heartbeat.live.sticker_added");
        intent.putExtra("group", group);

        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .sendBroadcast(intent);
    }

    /**
     * Pauses the StickerStoreTracker singleton and reports the exit before starting the detail
     * screen, then logs the click with the group's id and non-empty name.
     */
    public final void openGroupDetail(Sticker2.StickerGroup group, boolean isAdded) {
        synchronized (StickerStoreTracker.class) {
        }
        final StickerStoreTracker sst = StickerStoreTracker.INSTANCE;
        // paused is written while holding the tracker's own monitor.
        synchronized (sst) {
            sst.paused = true;
        }
        synchronized (StickerStoreTracker.class) {
        }
        sst.reportExit(getContext(), "exit_ss_to_show_detail");
        Intent intent = Sticker2ContentActivity.Companion.createIntent(getContext(), group, isAdded);
        // Request code 12288 tags the detail screen's result when it comes back to this fragment.
        startActivityForResult(intent, 12288);

        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("group_id", group.key);
        if (!TextUtils.isEmpty(group.name)) {
            eventParams.put("group_name", group.name);
        }
        EventLogger.logEvent(getPageName(),
                "sticker2_group_item",
                "click",
                eventParams);
    }

    @Override
    public final void onSaveFailed() {
        // A detached fragment shows no toast; the host activity must be a BaseActivity for the
        // cast to succeed.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showToast(R.string.sticker2_action_save_failed);
    }

    /**
     * Hook for subclasses to reload content, empty by default; reached from the empty-state button
     * and the error view's retry listener.
     */
    public void onRetry() {

    }

    /**
     * stickerList must be set when this is called; the error view's click switches back to loading
     * and then retries.
     */
    public final void showErrorWithRetry(String errorMsg) {
        stickerList.showError(errorMsg, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Loading is shown first so the list displays progress while the subclass reloads.
                stickerList.showLoading();
                onRetry();
            }
        });
    }

    /**
     * Replaces the bottom padding with an absolute value; skipped when the list or its inner
     * RecyclerView is missing.
     */
    public final void setListBottomPadding(int bottom) {
        if (stickerList == null || stickerList.getRecyclerView() == null) {
            return;
        }
        View view = stickerList.getRecyclerView();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    /**
     * Stops the loading state and shows the empty panel with a message and image chosen from the
     * current network state.
     */
    public final void showEmptyState() {

        View emptyView;
        if (stickerList != null) {
            emptyView = stickerList.getEmptyView();
        } else {
            emptyView = null;
        }
        if (emptyView == null) {
            return;
        }
        View viewById = emptyView.findViewById(R.id.progressContainer);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        LottieAnimationView lottieAnimationView = emptyView.findViewById(R.id.progress_bar);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        View viewById2 = emptyView.findViewById(R.id.empty_layout_empty);
        if (viewById2 != null) {
            viewById2.setVisibility(View.VISIBLE);
            TextView textView = viewById2.findViewById(R.id.empty_btn_empty);
            AppCompatTextView textView2 = viewById2.findViewById(R.id.empty_title);
            AppCompatImageView imageView = viewById2.findViewById(R.id.empty_icon);
            Context context = emptyView.getContext();
            int resId;
            // With a network connection the failure is shown as a server error with
            // img_loading_fail; without one, the no-internet text and img_no_internet.
            if (DeviceInfo.isNetworkConnected(context)) {
                textView2.setText(context.getString(R.string.server_error_text));
                resId = R.drawable.img_loading_fail;
            } else {
                textView2.setText(context.getString(R.string.error_internet));
                resId = R.drawable.img_no_internet;
            }
            imageView.setImageResource(resId);
            // Wires the retry button to this fragment's onClick, which calls onRetry.
            if (textView != null) {
                textView.setOnClickListener(BaseStickerFragment.this);
            }
        }
    }
}
