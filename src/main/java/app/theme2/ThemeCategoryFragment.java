/*
 * Shows one theme category as a paged two-column grid. initViews builds the EmptyLayout, grid and
 * adapter, then loadFirstPage resets paging and shows the loading view. loadThemes fetches the
 * current page, drops themes whose package is installed or blocklisted, appends the rest as
 * ForyouThumb items and advances page. An empty answer or failure shows the empty view on the
 * first page, while later pages keep the list and stop paging. EventBus messages arrive between
 * onCreateView and onDestroyView and can prune the list or restart it; each network callback first
 * checks that the fragment is still attached.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.PostedTask;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.bralerix.widget.EmptyLayout;

import core.AppFilter;

import adapters.ThemeAdapter;

import retrofit2.Call;
import retrofit2.Response;

import app.startup.AppContext;

import app.settings.LazyLoadFragment;

import app.event.EventMsg;

import config.ConfigManager;
import utils.PackageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ThemeCategoryFragment extends LazyLoadFragment {
    public static final int STATE_NONE = 0;
    public ThemeAdapter adapter;
    public EmptyLayout emptyLayout;
    public RecyclerView recyclerView2;
    public ScrollPaging scrollListener;
    public TextView emptyTitle;
    public TextView emptyButton;

    /**
     * Config key whose string becomes reviewKey; the constructor sets its value.
     */
    public String categoryName;
    public String reviewKey;
    /**
     * Next page to request. It is 1 after construction or a reset and goes up by one on each
     * success with a non-empty theme list, so it is 2 once the first page has loaded.
     */
    public int page;

    public ThemeCategoryFragment() {
        this.categoryName = "theme_cate4u_review";
        this.page = 1;
    }

    @Override
    public final void initViews(View view) {
        // Read again each time the views are built.
        reviewKey = ConfigManager.getInstance().getString(categoryName);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.setEmptyLifeCycle(new EmptyCallback(this));
        }
        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.setup();
        }
        recyclerView2 = (RecyclerView) view.findViewById(R.id.contentContainer);
        // Two spans; ThemeSpanSizeLookup gives view type 1 one span and every other type both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        adapter = new ThemeAdapter(this.getContext());
        adapter.diyEntry = true;
        RecyclerView recyclerView = recyclerView2;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        RecyclerView recyclerView2 = this.recyclerView2;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        // Only created here. loadFirstPage attaches it, and an empty later page detaches it.
        scrollListener = new ScrollPaging(this);
        this.loadFirstPage();
    }

    // 46: drop themes whose package is installed or filtered; 47: reload from the first page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMsg eventMsg) {
        int type = eventMsg.type;
        if (type == 46) {
            ThemeAdapter adapter = this.adapter;
            if (adapter != null) {
                ArrayList items = adapter.items;
                if (items != null && !items.isEmpty()) {
                    ThemeAdapter adapter1 = this.adapter;
                    // Removing through the ListIterator lets the list shrink while it is walked,
                    // where calling items.remove inside a for-each would throw
                    // ConcurrentModificationException. Entries that are not ForyouThumb are kept.
                    ListIterator iterator = adapter1.items.listIterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (item instanceof ForyouThumb) {
                            Context context = AppContext.getInstance().getContext();
                            ForyouThumb thumb = (ForyouThumb) item;
                            if (PackageUtils.isInstalled(context, thumb.getPackageName())
                                    || AppFilter.Blocklist.instance.isFiltered(thumb.getPackageName())) {
                                iterator.remove();
                            }
                        }
                    }
                    RecyclerView.Adapter adapter2 = this.adapter;
                    if (adapter2 != null) {
                        // The removed items can be anywhere in the list, so the whole list is
                        // rebound instead of notifying ranges.
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        } else if (type == 47) {
            ThemeAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.items.clear();
                adapter.hasMore = true;
                adapter.notifyDataSetChanged();
            }
            // With page back at 1, the guard in loadFirstPage cannot skip this reload.
            page = 1;
            loadFirstPage();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.category_fragment_foryou;
    }

    @Override
    public final void lazyLoad() {
        // Passes through the guard in loadFirstPage, so a call after a later page has loaded, with
        // items present, leaves the grid as it is.
        loadFirstPage();
    }

    @Override
    public final void onInvisible() {
        dismissLoading();
        cancelAllCalls();
    }

    public final void loadFirstPage() {
        // Example: page 3 with 40 items returns at once. Page 1, or an adapter with no items,
        // restarts from page 1.
        if (this.page > 1) {
            ThemeAdapter adapter2 = this.adapter;
            if ((adapter2 != null ? adapter2.getItemCount() : 0) > 0) {
                return;
            }
        }
        page = 1;
        RecyclerView recyclerView2 = this.recyclerView2;
        if (recyclerView2 != null) {
            // This method runs from initViews, lazyLoad and the reload event. Clearing first keeps
            // at most one ScrollPaging attached.
            recyclerView2.clearOnScrollListeners();
        }
        ScrollPaging scrollListener = this.scrollListener;
        if (scrollListener != null) {
            RecyclerView recyclerView22 = this.recyclerView2;
            if (recyclerView22 != null) {
                recyclerView22.addOnScrollListener(scrollListener);
            }
        }

        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            // Only the loading view shows until a result arrives.
            emptyLayout2.showContent(false);
        }
        EmptyLayout emptyLayout3 = this.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showEmpty(false);
        }
        EmptyLayout emptyLayout4 = this.emptyLayout;
        if (emptyLayout4 != null) {
            emptyLayout4.showLoading(true);
        }
        View emptyLayoutView = emptyLayout;
        if (emptyLayoutView != null) {
            // post queues the task on the main thread, to run after the current message is done
            // rather than inside this call.
            emptyLayoutView.post(new PostedTask(this, 5));
        }
    }

    public final void loadThemes(final String keyTag) {
        if (keyTag == null) return;

        // The page number is read when the call is built, so each request asks for the page the
        // fragment is on at that moment.
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().fetchThemes(keyTag, this.page);
        call.enqueue(new RequestManager.Callback() {
            @Override
            public final void onSuccess(Response response, Object result) {
                ResultData resultData = (ResultData) result;
                // A response can arrive after the user has left. Each callback returns before
                // touching views when there is no activity, it is finishing, or the fragment is
                // detached or not added.
                if (getActivity() == null) {
                    return;
                }
                Activity activity = getActivity();
                if ((activity != null && activity.isFinishing()) || isDetached() || !isAdded()) {
                    return;
                }
                ThemeList themesResult = null;
                // A null result, null data, null themeList or an empty list all fall through to
                // the end-of-data handling below.
                if ((resultData != null ? (ThemeList) resultData.data : null) != null) {
                    ThemeList themeData = (ThemeList) resultData.data;
                    if ((themeData != null ? themeData.themeList : null) != null) {
                        List<Theme> themeList;
                        boolean empty = themeData != null && (themeList = themeData.themeList) != null
                                && themeList.isEmpty();
                        if (!empty) {
                            ThemeCategoryFragment fragment = ThemeCategoryFragment.this;
                            ThemeAdapter adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.hasMore = true;
                            }
                            // page advances before any items are added. A later failure then sees
                            // page > 1, and endLoadingMore keeps the list.
                            fragment.page++;
                            if (response != null) {
                                // Items are read from response.body(), not from result. If the
                                // body or its data is null, nothing is appended even though page
                                // has already advanced.
                                ResultData body = (ResultData) response.body();
                                if (body != null) {
                                    themesResult = (ThemeList) body.data;
                                }
                            }
                            if (!fragment.isDetached() && fragment.isAdded() && themesResult != null) {
                                List<Theme> themes = themesResult.themeList;
                                EmptyLayout emptyLayout2 = fragment.emptyLayout;
                                if (emptyLayout2 != null) {
                                    emptyLayout2.showContent(true);
                                }
                                EmptyLayout emptyLayout3 = fragment.emptyLayout;
                                if (emptyLayout3 != null) {
                                    emptyLayout3.showEmpty(false);
                                }
                                EmptyLayout emptyLayout4 = fragment.emptyLayout;
                                if (emptyLayout4 != null) {
                                    emptyLayout4.showLoading(false);
                                }
                                ArrayList<ForyouThumb> thumbs = new ArrayList<>();
                                ListIterator<Theme> iterator = themes.listIterator();
                                while (iterator.hasNext()) {
                                    Theme theme = iterator.next();
                                    // Installed or blocklisted themes are skipped, so a page can
                                    // add fewer thumbs than it returned, or none.
                                    if (PackageUtils.isInstalled(AppContext.getInstance().getContext(), theme.pkg_name)
                                            || AppFilter.Blocklist.instance.isFiltered(theme.pkg_name)) {
                                        continue;
                                    }
                                    String icon = theme.icon;
                                    // A non-empty compressed preview is used as the image instead
                                    // of the icon.
                                    if (!TextUtils.isEmpty(theme.previewCompress)) {
                                        icon = theme.previewCompress;
                                    }
                                    thumbs.add(new ForyouThumb(icon, "GET", theme.pkg_name, theme.download_url,
                                            theme.key, theme.name));
                                }
                                ThemeAdapter adapter1 = fragment.adapter;
                                if (adapter1 != null) {
                                    int size = adapter1.items.size();
                                    adapter1.items.addAll(thumbs);
                                    // Only the appended range is notified, starting at the old
                                    // size. For example, 20 items plus 8 new ones inserts
                                    // positions 20 to 27.
                                    adapter1.notifyItemRangeInserted(size, thumbs.size());
                                }
                                ThemeAdapter adapter2 = fragment.adapter;
                                if (adapter2 != null && adapter2.loadingMore) {
                                    adapter2.loadingMore = false;
                                    // Refreshes the last position so the loading-more row redraws
                                    // with the flag off.
                                    adapter2.notifyItemChanged(adapter2.getItemCount() - 1);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }

                ThemeCategoryFragment fragment = ThemeCategoryFragment.this;
                // An empty answer on page 1 means the category has no themes. On a later page it
                // means the list has ended.
                if (fragment.page == 1) {
                    String string = fragment.getString(R.string.empty_data);
                    showEmptyState(fragment, string);
                } else {
                    ThemeAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.loadingMore = false;
                        adapter.hasMore = false;
                        adapter.notifyDataSetChanged();
                    }
                    ThemeAdapter adapter2 = ThemeCategoryFragment.this.adapter;
                    if (adapter2 != null && adapter2.loadingMore) {
                        adapter2.loadingMore = false;
                        adapter2.notifyItemChanged(adapter2.getItemCount() - 1);
                    }
                    ThemeCategoryFragment fragment1 = ThemeCategoryFragment.this;
                    ScrollPaging scrollListener = fragment1.scrollListener;
                    if (scrollListener != null) {
                        RecyclerView recyclerView2 = fragment1.recyclerView2;
                        if (recyclerView2 != null) {
                            // Once ScrollPaging is removed, scrolling no longer reaches it until
                            // loadFirstPage attaches it again.
                            recyclerView2.removeOnScrollListener(scrollListener);
                        }
                    }
                }
            }

            @Override
            public final void onServerError(Response response, String message) {
                // Unlike onError and onNetworkError, this skips endLoadingMore, so a server error
                // on any page replaces the grid with the empty view.
                if (getActivity() == null) return;
                Activity activity = getActivity();
                if ((activity != null && activity.isFinishing()) || isDetached()) return;
                if (isAdded()) showEmptyState(ThemeCategoryFragment.this, "Server Error!");
            }

            @Override
            public final void onError(RequestManager.Error error, String message) {
                if (getActivity() == null) return;
                Activity activity = getActivity();
                if ((activity != null && activity.isFinishing()) || isDetached()
                        || !isAdded()) return;
                // On a later page with items shown, only the loading-more row is cleared and the
                // grid stays.
                if (endLoadingMore()) return;
                showEmptyState(ThemeCategoryFragment.this, message);
            }

            @Override
            public final void onNetworkError(IOException e) {
                if (getActivity() == null) return;
                Activity activity = getActivity();
                if ((activity != null && activity.isFinishing()) || isDetached()
                        || !isAdded()) return;

                if (endLoadingMore()) return;
                // The shown text comes from a string resource, not from the exception.
                String string = getString(R.string.server_error_text);
                showEmptyState(ThemeCategoryFragment.this, string);
            }
        });

        // Handed to the base fragment after it is queued, so the call is tracked while in flight.
        this.addPendingCall(call);
    }

    // When a later page fails while items are shown, keeps the list and clears the loading-more row.
    private boolean endLoadingMore() {
        // Returns true when it has handled the failure. On page 1, or with an empty adapter, it
        // returns false and callers show the empty state.
        ThemeAdapter adapter = this.adapter;
        if (this.page > 1 && adapter != null && adapter.getItemCount() > 0) {
            if (adapter.loadingMore) {
                adapter.loadingMore = false;
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing once the fragment is detached or not added. The title is set only after
     * EmptyCallback has bound emptyTitle.
     */
    public static final void showEmptyState(ThemeCategoryFragment fragment, String message) {
        if (!(fragment.isDetached())) {
            if ((fragment.isAdded())) {
                EmptyLayout emptyLayout1 = fragment.emptyLayout;
                if (emptyLayout1 != null) {
                    emptyLayout1.showContent(false);
                }
                EmptyLayout emptyLayout2 = fragment.emptyLayout;
                if (emptyLayout2 != null) {
                    emptyLayout2.showEmpty(true);
                }
                EmptyLayout emptyLayout3 = fragment.emptyLayout;
                if (emptyLayout3 != null) {
                    emptyLayout3.showLoading(false);
                }
                TextView textView = fragment.emptyTitle;
                if ((textView != null)) {
                    textView.setText(message);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view exists
        // and each register is matched by one unregister.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, group, bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
