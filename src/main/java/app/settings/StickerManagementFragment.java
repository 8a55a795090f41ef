/*
 * Shows the user's sticker groups in a reorderable list: a background task reads stored groups,
 * seeding defaults when none are stored, and the fragment appends them to the adapter. Drag moves
 * and delete taps edit the adapter list under its lock. Each edit copies the list, updates the
 * in-memory storage at once and starts a background disk write, cancelling any write still
 * pending. Moves also post a delayed position broadcast, while deletions notify sibling pager
 * pages and send a removal broadcast. The editable flag, set from outside, decides whether rows
 * show delete buttons.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.Sticker2;
import com.bralerix.ui.MyDownloadsActivity;
import com.bralerix.ui.Sticker2StoreActivity;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;
import com.bralerix.widget.AutoMoreRecyclerView;

import analytics3.AnalyticsTracker;
import analytics3.StickerManager;
import app.callbacks.StickerLoadCallback;
import app.callbacks.StickerMoveCallback;
import app.callbacks.StickerRemoveCallback;
import app.callbacks.StickerSaveCallback;
import app.transform.ColorEffectTransform;
import app.startup.AppContext;
import display.DimenUtils;
import app.theme.list.ThemeItemOperations;
import app.listener.RefreshableFragment;
import utils.BitmapSaver;
import util.PrefStore;
import app.util2.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load, save, remove and move callback, so the tasks and the adapter call straight
 * back into it.
 */
public class StickerManagementFragment extends BaseStickerFragment implements StickerLoadCallback,
                                                                              StickerRemoveCallback,
                                                                              StickerSaveCallback,
                                                                              StickerMoveCallback, RefreshableFragment
{
    /**
     * Index where newly added groups are inserted and where the list scrolls afterwards.
     */
    public static final int                         POSITION_TOP			 = 0;

    /**
     * Posts broadcastRunnable; the no-argument constructor binds it to the looper of the thread
     * that creates the fragment.
     */
    public              Handler                     handler2                 = new Handler();
    public              StickerPositionBroadcaster   broadcastRunnable        = new StickerPositionBroadcaster();// Broadcasts a position update shortly after the order is saved


    /**
     * Holds the last setUserVisibleHint value; onGroupsLoaded refreshes the options menu only
     * while this is true.
     */
    public              boolean                     userVisible              = false;
    /**
     * When false, rows hide the delete button; onVisibilityChanged2 toggles it and each holder
     * copies it at bind time.
     */
    public              boolean                     editable                 = true;

    /**
     * Time in ms of the last download-count report, read from PrefStore in onActivityCreated and
     * checked against a one-day window in onGroupsLoaded.
     */
    public long lastSyncTime;

    /**
     * Created in onViewCreated; it must exist before onGroupsLoaded, onStickerAdded or saveGroups
     * run, since they lock on its mLock.
     */
    public            GroupAdapter adapter;
    /**
     * Most recent load; it is cancelled before a new one starts and in onDestroy, and a cancelled
     * AsyncTask skips onPostExecute, so a stale result cannot append the groups a second time.
     */
    public            LoadGroupsTask      loadTask;
    /**
     * Verbose messages are built only when Log.isLoggable reports VERBOSE for this tag.
     */
    private static final String TAG = "Sticker2";
    /**
     * Most recent disk write; saveGroups and removeGroup both cancel it before starting another,
     * so only the newest task reports through onSaveResult.
     */
    public            SaveGroupsTask saveTask;

    @Override
    public final void onLoadingStarted() {
    }

    @Override
    public final void onGroupsLoaded(List<Sticker2.StickerGroup> groups) {
        // Groups are appended, not swapped in, so a reload must clear the list first, as onRetry
        // does.
        StickerManager.getStorage().update(groups);
        synchronized (adapter.mLock) {
            adapter.groups.addAll(groups);
        }
        adapter.notifyDataSetChanged();
        //Downloaded sticker stats
        long currentTime = System.currentTimeMillis();
        // Reports at most once a day: if the stored time is 25 hours old, the difference exceeds
        // DAY_IN_MILLIS (86,400,000 ms) and the count is logged; at 23 hours nothing is sent.
        if (currentTime - lastSyncTime > DateUtils.DAY_IN_MILLIS) {
            // Saved under the same key onActivityCreated reads, so the window carries over to the
            // next time the fragment starts.
            PrefStore.putLong("sticker_count", System.currentTimeMillis());
            EventLogger.EventParams params = new EventLogger.EventParams();
            int downloadCount = 0;
            if (groups != null && !groups.isEmpty()) {
                // Only non-native packs count: 5 groups, 2 of them native, give the value "3".
                for (Sticker2.StickerGroup it : groups) {
                    if (!StickerManager.nativeProvidedPacks.contains(it.key)) {
                        downloadCount++;
                    }
                }
            }

            final String value = String.valueOf(downloadCount);
            params.put("count", value);
            EventLogger.logEvent("download_count", "sticker_count", "event", params);
            AnalyticsTracker.getInstance().logEvent("download_count_sticker_count", params.bundle);
        }
        // The downloads screen rebuilds its menu only while this page is showing and not in edit
        // mode.
        if (getActivity() != null && getActivity() instanceof MyDownloadsActivity && !this.editable && (userVisible)) {
            ((MyDownloadsActivity)getActivity()).invalidateOptionsMenu();
        }
    }

    @Override
    public final void onLoadFailed() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "load failed");
        // The error view's retry button reruns loadGroups.
        stickerList.showError(getString(R.string.server_error_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGroups();
            }
        });
    }

    /**
     * Returns quietly until the list view exists. Otherwise it shows the spinner, cancels a
     * running load so its result is dropped, and starts a new one on the shared executor. The task
     * gets the application context.
     */
    public final void loadGroups() {
        if (stickerList == null) {
            return;
        }

        stickerList.showLoading();

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new LoadGroupsTask(getContext().getApplicationContext(), this);
        loadTask.executeOnExecutor(TaskExecutors.executor);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Read last sync time
        lastSyncTime = PrefStore.getLong("sticker_count");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_management_recycler_view, container, false);
    }

    @Override
    public final void onDestroy() {
        // Only the load is cancelled; a pending save keeps running because it holds the
        // application context rather than the fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            bundle.getInt("extra_source_type", 0);
        }
        // No load starts here; groups arrive after onRetry or loadGroups runs.
        stickerList.showLoading();
        // The fragment is passed twice, as the remove callback and as the move callback.
        adapter = new GroupAdapter(getContext(), this.getPageName(), this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(adapter);

        // Drag-to-reorder: the touch callback forwards each move to the adapter's canMoveItem.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(stickerList.getRecyclerView());
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onStickerAdded(Sticker2.StickerGroup sticker2) {
        // Inserted under the lock like every other list edit; nothing is written to storage here.
        synchronized (adapter.mLock) {
            adapter.groups.add(POSITION_TOP, sticker2);
        }
        adapter.notifyItemInserted(POSITION_TOP);

        // The list view may not exist yet, in which case the insert happens without scrolling.
        if (stickerList != null) {
            stickerList.getRecyclerView().smoothScrollToPosition(POSITION_TOP);
        }
    }

    @Override
    public final void onVisibleToUser() {
        // Each time the page becomes visible, the list is cleared and reloaded from storage.
        this.onRetry();
    }

    @Override
    public final void onVisibilityChanged2(boolean isShow) {
        // Rebinding every row applies the new flag to the delete buttons.
        editable = isShow;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getPageName() {
        // Falls back to "sticker2_store_management" when there are no arguments or no page_name;
        // the name tags the adapter's events.
        Bundle bundle = getArguments();
        if (null != bundle) {
            return bundle.getString("page_name", "sticker2_store_management");
        }

        return "sticker2_store_management";
    }

    /**
     * Cancels any unfinished save, updates the in-memory storage at once, then writes to disk in
     * the background. The task is handed a copy of the adapter's list taken under mLock.
     */
    public final void saveGroups() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }

        List<Sticker2.StickerGroup> groups;
        synchronized (adapter.mLock) {
            groups = new ArrayList<>(adapter.groups);
        }
        StickerManager.getStorage().update(groups);
        saveTask = new SaveGroupsTask(getContext().getApplicationContext(), groups, this);
        saveTask.executeOnExecutor(TaskExecutors.executor);
        // Removing before posting debounces the broadcast: moves 100 ms apart produce one
        // broadcast, 500 ms after the last.
        if(handler2!=null) {
            handler2.removeCallbacks(broadcastRunnable);
            handler2.postDelayed(broadcastRunnable, 500L); // 500ms later
        }
    }

    @Override
    public final void onSaveResult(boolean afterExecuted) {
        // Only logs the result; a failed write is not retried.
        if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "save sticker groups afterExecuted " + afterExecuted);
    }

    @Override
    public final void onRetry() {
        // Cleared under the lock before loading because onGroupsLoaded appends.
        if (adapter != null) {
            synchronized (adapter.mLock) {
                adapter.groups.clear();
            }
            adapter.notifyDataSetChanged();
        }

        this.loadGroups();
    }

    /**
     * Empty; the adapter implements it so a holder can keep its adapter as this type and cast back
     * to call removeGroup.
     */
    public interface GroupActionListener {
    }

    /**
     * Holds the rows and every edit to them; each change to groups happens inside a block
     * synchronized on mLock.
     */
    public final class GroupAdapter extends AutoMoreRecyclerView.LoadMoreAdapter<RecyclerView.ViewHolder>
            implements ThemeItemOperations, GroupActionListener
    {
        public final Object              mLock  = new Object();
        public ArrayList<Sticker2.StickerGroup> groups = new ArrayList<>();
        public        StickerRemoveCallback callback;
        public        StickerMoveCallback   callback2;
        public        Context             context;
        public        String              pageName;

        @Override
        public final int getDataItemCount() {
            return groups.size();
        }

        public GroupAdapter(@NonNull Context context, @NonNull String pageName, StickerRemoveCallback callback, StickerMoveCallback callback2) {
            this.callback = callback;
            this.callback2 = callback2;
            this.context = context;
            this.pageName = pageName;

            BitmapSaver.getTintedDrawable(context, R.drawable.keyboard_sticker_default, ContextCompat.getColor(context, R.color.text_color_secondary));
        }

        @Override
        public final int getContentItemViewType(int position) {
            // Every data row uses this one view type, so onCreateItemViewHolder always builds a
            // GroupViewHolder.
            return 285212672;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new GroupViewHolder(inflater.inflate(R.layout.item_view_sticker2_management, parent, false));
        }

        @Override
        public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupViewHolder) { // Just bind
                GroupViewHolder vh = ((GroupViewHolder) holder);
                // The holder copies editable at bind time, so a change only shows after a rebind.
                vh.editable = editable;
                Sticker2.StickerGroup group = groups.get(position);
                if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "viewHolder.bind");
                vh.listener = this;
                vh.group = group;
                vh.titleView.setText(group.name);
                //If editable and this is downloaded sticker, show delete button
                if (StickerManager.nativeProvidedPacks.contains(group.key) || !vh.editable) { //Hide delete for default items
                    vh.deleteView.setVisibility(View.GONE);
                } else {
                    vh.deleteView.setVisibility(View.VISIBLE);
                    vh.deleteView.setImageResource(R.drawable.menu_mine_delete);
                }
                // The order icon is shown on every row; dragging starts with a long press anywhere
                // on the row.
                vh.orderView.setVisibility(View.VISIBLE);
                vh.orderView.setImageResource(R.drawable.menu_mine_order);
                // The holder is its own click listener and removes its group when tapped.
                vh.deleteView.setOnClickListener(vh);

                // Placeholder and error share one color; the icon is center-cropped, then passed
                // through ColorEffectTransform with 4 dp converted to pixels.
                Glide.with(vh.iconView.getContext())
                     .load(group.icon)
                     .apply(new RequestOptions().placeholder(R.color.sticker_image_place_holder).error(R.color.sticker_image_place_holder).dontAnimate().transform(new CenterCrop(), new ColorEffectTransform(DimenUtils.dpToPx(AppContext.getInstance().getContext(), 4.0f))))
                     .transition(DrawableTransitionOptions.withCrossFade()).into(vh.iconView);
            }
        }

        @Override
        public final boolean isEditable() {
            // Always true, so ItemTouchCallback enables long-press dragging.
            return true;
        }

        @Override
        public final boolean isMultiSelect() {
            // Always false, so swiping is off and onSwiped does not fire with this adapter.
            return false;
        }

        @Override
        public final boolean canMoveItem(int fromPosition, int toPosition) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onItemMove");

            synchronized (mLock) {
                Sticker2.StickerGroup item = groups.get(fromPosition);
                if (fromPosition < toPosition) {
                    groups.remove(fromPosition);
                    groups.add(toPosition, item);
                }
                else {
                    groups.add(toPosition, item);
                    groups.remove(fromPosition + 1);
                }

                notifyItemMoved(fromPosition, toPosition);
                // callback2 must be a StickerManagementFragment, since it is cast to reach
                // saveGroups.
                if (callback2 != null) {
                    ((StickerManagementFragment) callback2).saveGroups();
                }

                EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("from", String.valueOf(fromPosition));
                params.put("to", String.valueOf(toPosition));
                params.put("group_id", item.key);
                EventLogger.logEvent(pageName, "sort", "move", params);
            }

            return true;
        }

        @Override
        public final void clearSelection() {
        }

        @Override
        public final void setSelectedIndex(final int position) {
            synchronized (mLock) {
                if (position >= 0 && position < groups.size()) {
                    final Sticker2.StickerGroup group = groups.get(position);
                    if (StickerManager.nativeProvidedPacks.contains(group.key)) {
                        notifyDataSetChanged();
                    } else {
                        removeGroup(group, position);
                    }
                }
            }
        }

        /**
         * Positions out of range, such as NO_POSITION (-1) from a detached holder, are ignored. It
         * then repeats saveGroups' copy, storage update and disk write without the position
         * broadcast, tells up to three sibling pager pages, and sends a removal broadcast. The
         * lock is released before RecyclerView is notified.
         */
        public final void removeGroup(Sticker2.StickerGroup group, int position) {
            synchronized (mLock) {
                if (position >= 0 && position < groups.size()) {
                    groups.remove(position);
                } else {
                    return;
                }
            }

            notifyItemRemoved(position);
            // persist the new order and notify the other sticker pages
            if (callback != null) {
                // callback must be the fragment; its saveTask field is shared, so removes and
                // moves cancel each other's pending write.
                StickerManagementFragment fragment = (StickerManagementFragment) callback;
                if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onRemove group item");
                if (fragment.saveTask != null) {
                    fragment.saveTask.cancel(true);
                }
                List<Sticker2.StickerGroup> items;
                synchronized (mLock) {
                    items = new ArrayList<>(groups);
                }
                StickerManager.getStorage().update(items);
                fragment.saveTask = new SaveGroupsTask(fragment.getContext().getApplicationContext(), items, fragment);
                fragment.saveTask.executeOnExecutor(TaskExecutors.executor);
                if (fragment.getActivity() instanceof Sticker2StoreActivity) {
                    Sticker2StoreActivity activity = (Sticker2StoreActivity) fragment.getActivity();
                    // Pages are looked up by a switcher tag built from the pager's viewId and item
                    // ids 0 to 2; missing pages fail the instanceof check and are skipped.
                    for (int i = 0; i < 3; i++) {
                        Sticker2StoreActivity.PagerAdapter pagerAdapter = activity.pagerAdapter;
                        Fragment page = pagerAdapter.fragmentManager.findFragmentByTag(
                                "android:switcher:" + pagerAdapter.viewId + ":" + (long) i);
                        if (page instanceof BaseStickerFragment) {
                            ((BaseStickerFragment) page).onStickerRemoved(group);
                        }
                    }
                } else if (fragment.getActivity() instanceof Sticker2StoreOptimizedActivity) {
                    Sticker2StoreOptimizedActivity activity = (Sticker2StoreOptimizedActivity) fragment.getActivity();
                    for (int i = 0; i < 3; i++) {
                        Sticker2StoreOptimizedActivity.PagerAdapter pagerAdapter = activity.pagerAdapter;
                        Fragment page = pagerAdapter.fragmentManager.findFragmentByTag(
                                "android:switcher:" + pagerAdapter.viewId + ":" + (long) i);
                        if (page instanceof BaseStickerFragment) {
                            ((BaseStickerFragment) page).onStickerRemoved(group);
                        }
                    }
                }
                // This broadcast goes out only when callback is set, while the delete event below
                // is logged either way.
                Intent intent = new Intent();
                intent.setAction("com.ikeyboard.theme.red.heartbeat.live.sticker_removed");
                LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
            }
            // statistics
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("group_id", group.key);
            EventLogger.logEvent(pageName, "delete",
                    "click", params);
        }
    }

    /**
     * A class represents a group item view
     **/
    public static final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Sticker2.StickerGroup group;

        public AppCompatTextView   titleView;
        public AppCompatImageView  iconView;
        public AppCompatImageView  deleteView;
        public AppCompatImageView  orderView;

        public boolean    editable;
        /**
         * The adapter, cast back to GroupAdapter when delete is tapped.
         */
        public GroupActionListener listener;

        public GroupViewHolder(View itemView) {
            super(itemView);

            // Title and icon come from androidx.media resource ids; the order and delete icons use
            // the app's icon1 and icon2.
            titleView = ((AppCompatTextView) itemView.findViewById(androidx.media.R.id.title));
            iconView = ((AppCompatImageView) itemView.findViewById(androidx.media.R.id.icon));
            orderView = ((AppCompatImageView) itemView.findViewById(R.id.icon1));
            deleteView = ((AppCompatImageView) itemView.findViewById(R.id.icon2));
        }

        @Override
        public final void onClick(View v) {
            // Taps on native packs are ignored.
            if (StickerManager.nativeProvidedPacks.contains(this.group.key)) {
                return;
            }

            ((GroupAdapter) listener).removeGroup(this.group, this.getAdapterPosition());
        }
    }

    /**
     * Reads stored groups on a background thread and reports on the main thread. The context is
     * held weakly, so a collected context yields an empty list and onLoadFailed.
     */
    public static final class LoadGroupsTask extends AsyncTask<Void, Void, List<Sticker2.StickerGroup>> {
        public WeakReference<Context>    contextRef;
        public StickerLoadCallback resultCallback;

        public LoadGroupsTask(@NonNull Context context, StickerLoadCallback callback) {
            contextRef = new WeakReference<>(context);
            resultCallback = callback;
        }

        @Override
        public final List<Sticker2.StickerGroup> doInBackground(Void... params) {
            Context context = null;
            List<Sticker2.StickerGroup> groupResult = new ArrayList<>();
            if (contextRef != null) {
                context = contextRef.get();
            }

            if (context != null) {
                groupResult = StickerManager.getStorage().readGroups(context);
                // When storage is empty, the defaults are seeded. With groupResult empty the inner
                // loop never finds a match, so every default group is kept, saved and returned.
                if (groupResult.isEmpty()){
                    List<Sticker2.StickerGroup> groups = StickerManager.getDefaultGroups();
                    List<Sticker2.StickerGroup> result = new ArrayList<>();
                    for (int i = 0;i<groups.size(); i++){
                        boolean isDefaultStickerGroupExist = false;
                        for (int j= 0 ; j<groupResult.size(); j ++){
                            if (groups.get(i).key.equals(groupResult.get(j).key)){
                                isDefaultStickerGroupExist = true;
                                break;
                            }
                        }
                        if (!isDefaultStickerGroupExist)
                            result.add(groups.get(i));
                    }

                    // If there are no defaults either, the empty list falls through and leads to
                    // onLoadFailed.
                    if (result.size() > 0) {
                        result.addAll(groupResult);
                        StickerManager.getStorage().saveGroups(context, result);
                        return result;
                    }
                }
            }

            return groupResult;
        }

        @Override
        public final void onPostExecute(List<com.bralerix.model.Sticker2.StickerGroup> sticker2Groups) {
            super.onPostExecute(sticker2Groups);

            if (resultCallback != null) {
                // An empty result counts as a failure.
                if (sticker2Groups.size() > 0) {
                    resultCallback.onGroupsLoaded(sticker2Groups);
                }
                else {
                    resultCallback.onLoadFailed();
                }
            }
        }
    }


    /**
     * Writes the given list to disk. The list is held by reference, so callers pass a copy that
     * later edits do not touch.
     */
    public static final class SaveGroupsTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<Context> contextRef;
        public List<Sticker2.StickerGroup>     groups;
        public StickerSaveCallback resultCallback;

        public SaveGroupsTask(@NonNull Context context, List<Sticker2.StickerGroup> groups, StickerSaveCallback callback) {
            contextRef = new java.lang.ref.WeakReference<>(context);
            this.groups = groups;
            resultCallback = callback;
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            Context context;
            boolean result = false;
            long start = SystemClock.elapsedRealtime();
            // Without a live context nothing is written and false is reported.
            if (contextRef != null && (context = contextRef.get()) != null) {
                result = StickerManager.getStorage().persist(context, groups);
            }

            // Duration in ms, used only in the verbose log.
            long cost = SystemClock.elapsedRealtime() - start;
            if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, String.format("Save sticker2 group to disk, result[%1$s], cost[%2$s]", result, cost));

            return result;
        }

        @Override
        public final void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (resultCallback != null) {
                // Runs on the main thread; a cancelled task skips this, so superseded saves report
                // nothing.
                resultCallback.onSaveResult(aBoolean);
            }
        }
    }

    /**
     * Bridges ItemTouchHelper to ThemeItemOperations; drag and swipe are switched on by the
     * adapter's isEditable and isMultiSelect.
     */
    public static final class ItemTouchCallback extends ItemTouchHelper.Callback {
        public final ThemeItemOperations callbacks;

        public ItemTouchCallback(ThemeItemOperations callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            return callbacks.isEditable();
        }

        @Override
        public final boolean isItemViewSwipeEnabled() {
            return callbacks.isMultiSelect();
        }

        @Override
        public final float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
            // A row must be dragged across 75% of a neighbor before a move is reported, instead of
            // the default half.
            return 0.75f;
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical drag and horizontal swipe directions; swipe still depends on
            // isItemViewSwipeEnabled.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // Called once for each neighbor crossed, so a drag over three rows gives three moves,
            // three saves and three sort events; canMoveItem's return value is ignored.
            callbacks.canMoveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

            return true;
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            callbacks.setSelectedIndex(viewHolder.getAdapterPosition());
        }

        @Override
        public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder == null) return;
            // Highlights the row while it is dragged; clearView resets it when the gesture ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setSelected(true);
            }
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setSelected(false);
        }
    }

}
