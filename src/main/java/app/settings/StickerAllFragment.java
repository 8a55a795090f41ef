/*
 * Shows the paged list of sticker groups from the sticker API and keeps each row's installed mark
 * in step with local data. onStart runs StickerManager.LoadTask; its onLoaded hands the local
 * groups to StickerManager and the adapter, then onRetry requests a page of 20 in the current
 * locale's language. StickerPageCallback answers that request, appending groups and setting
 * currentPage, which onRetry and onLoadMore use for the next request. Install and removal
 * callbacks only flip adapter marks.
 */
package app.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.bralerix.widget.LoadMoreScrollListener;
import com.bralerix.widget.WrapLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMsg;
import app.listener.RefreshableFragment;
import analytics3.StickerManager;
import app.subtype.SubtypeDefaults;
import utils.DeviceInfo;
import retrofit2.Call;

public class StickerAllFragment extends BaseStickerFragment
        implements StickerManager.Listener, AutoMoreRecyclerView.OnLoadMoreListener, RefreshableFragment {
    public PopularStickerAdapter adapter;
    public StickerManager.LoadTask loadTask;
    /**
     * Next page to request: 0 before any load, pageNum + 1 after a full page, and 1 after a short
     * page, which onMessageEvent reads as no more pages.
     */
    public int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker2_all_fragment_list_layout, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 12288 is the request code StickerPageCallback uses when it opens the first group; only
        // that request with result 32768 is handled.
        if (requestCode == 12288 && resultCode == 32768) {
            Sticker2.StickerGroup group = intent.getParcelableExtra("group");
            if (group != null) {
                adapter.markInstalled(group);
                // The group is marked at once, and the add itself runs 300 ms later on the
                // inherited handler; with no handler it is never posted.
                StickerAddRunnable task = new StickerAddRunnable(this, group);
                long delay = 300;
                if (handler != null) {
                    handler.postDelayed(task, delay);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
        // Load-more is reattached only when the fragment is attached, event type 45 arrives, more
        // pages remain and the network is up.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && event.type == 45 && currentPage != 1 && stickerList != null && DeviceInfo.isNetworkConnected(getActivity())) {
            AutoMoreRecyclerView recyclerView = stickerList.recyclerView;
            LoadMoreScrollListener listener = recyclerView.loadMoreScrollListener;
            if (listener != null) {
                recyclerView.removeOnScrollListener(listener);
            }
            recyclerView.addOnScrollListener(recyclerView.loadMoreScrollListener = new LoadMoreScrollListener(recyclerView));
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // Pairs with the registration in onCreate, so the subscription lasts for the fragment's
        // whole lifetime, not just its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PopularStickerAdapter(getContext(), this);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        int bottom = 0;
        // Starts at zero; StickerPageCallback raises it to the bottom button height after the last
        // page and resets it on a full first page.
        setListBottomPadding(bottom);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(adapter);
        stickerList.setOnLoadMoreListener(this);
    }

    @Override
    public void onGroupDisplayed(Sticker2.StickerGroup group) {
        super.onGroupDisplayed(group);
        adapter.markInstalled(group);
        broadcastStickerAdded(group);
    }

    @Override
    public void onStickerAdded(Sticker2.StickerGroup group) {
        adapter.markInstalled(group);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter current = adapter;
        if (current != null) {
            // Rebinding all rows picks up install changes made while the fragment was paused.
            current.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A task left from an earlier start is cancelled so only one load runs; each start reloads
        // local groups and then a page.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new StickerManager.LoadTask(getContext(), this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoaded(List localGroups) {
        StickerManager.getInstance().updateLocalGroups(localGroups);
        adapter.setInstalledGroups(localGroups);
        // The page request waits for local groups, so installed marks are ready before rows
        // arrive.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Page 0 is never sent: before any load currentPage is 0 and this asks for page 1; after a
        // full page 3 currentPage is 4, so page 4 comes next.
        int pageNum = Math.max(currentPage, 1);
        stickerList.showLoading();
        Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getStickerApi()
                .fetchStickers(pageNum, 20, SubtypeDefaults.instance.getCurrentLocale().getLanguage());
        call.enqueue(new StickerPageCallback(this, pageNum));
        addPendingCall(call);
    }

    @Override
    public void onStickerRemoved(Sticker2.StickerGroup group) {
        adapter.unmarkInstalled(group);
    }

    @Override
    public void onLoadMore() {
        onRetry();
    }

    @Override
    public String getPageName() {
        Bundle bundle = getArguments();
        // Without arguments or without the key, the default name is returned.
        return bundle != null ? bundle.getString("page_name", "sticker2_store_all") : "sticker2_store_all";
    }

}
