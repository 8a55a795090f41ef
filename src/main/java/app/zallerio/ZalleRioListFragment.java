/*
 * Shows the list of fonts offered for download. onViewCreated sets up the list and starts the
 * request, and ZalleRioRequestCallback passes the result to setCoolFonts, which fills the adapter
 * and then scrolls to the requested item through scrollToPreview. A preview asked for before the
 * data arrives is kept in pendingPreview and applied when the list is filled. On later visits,
 * through resume or unhide, the adapter refreshes its added state. The first time the page becomes
 * visible to the user, a show event is logged once.
 */
package app.zallerio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.event.app.EventLogger;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics3.AnalyticsTracker;
import zallerio.ZalleRioStoreAdapter;
import app.settings.CategoryFragment;
import app.startup.AppContext;

public class ZalleRioListFragment extends CategoryFragment {
    public String source;
    public ZalleRioStoreAdapter adapter;
    /**
     * Preview key remembered by scrollToPreview while the adapter is missing or empty; it is not
     * cleared after use.
     */
    public String pendingPreview;
    public boolean resumed = false;
    public boolean showReported = false;

    /**
     * The position is the index of the first item whose mPreview equals the key. For example,
     * previews a, b, c with key "b" give 1; a match at index 0 needs no scroll and returns early.
     */
    public final void scrollToPreview(String mPreview) {
        if (!TextUtils.isEmpty(mPreview) && this.adapter != null && this.adapter.getDataItemCount() > 0) {
            ArrayList<ZalleRioResouce> items = this.adapter.items;
            int position = 0;
            if (items != null && !items.isEmpty()) {
                Iterator<ZalleRioResouce> iterator = items.iterator();

                while (iterator.hasNext() && !mPreview.equals(iterator.next().mPreview)) {
                    ++position;
                }
            }

            if (position == 0) {
                return;
            }

            if (this.recyclerView != null) {
                RecyclerView recyclerView = this.recyclerView.recyclerView;
                if (recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                        }

                        if (layoutManager instanceof GridLayoutManager) {
                            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        } else {
            // Also reached with an empty key, which then replaces any pending one.
            this.pendingPreview = mPreview;
        }

    }

    /**
     * Replaces the adapter's items with the given list. With no adapter yet the list is dropped,
     * but the pending preview is still tried.
     */
    public final void setCoolFonts(List<ZalleRioResouce> list) {
        if (this.adapter != null) {
            this.adapter.items.clear();
            this.adapter.items.addAll(list);
            this.adapter.refreshAddedState();
        }

        this.scrollToPreview(this.pendingPreview);
    }

    public final void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (!isHidden) {
            // The first call to either onResume or onHiddenChanged only sets resumed; each later
            // one refreshes which fonts are shown as added.
            if (this.resumed) {
                if (this.adapter != null) {
                    this.adapter.refreshAddedState();
                }
            } else {
                this.resumed = true;
            }

        }
    }

    public final void onResume() {
        super.onResume();
        if (this.resumed) {
            if (this.adapter != null) {
                this.adapter.refreshAddedState();
            }
        } else {
            this.resumed = true;
        }

    }

    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // showReported limits the show event to one report per fragment instance, with source as
        // the "from" parameter for both loggers.
        if (isVisibleToUser && !this.showReported) {
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("from", this.source);
            AppContext.getInstance();
            EventLogger.logEvent("app_cool_font", "show", "event", params);
            AnalyticsTracker.getInstance().logEvent("e_app_cool_font_show", params.bundle);
            this.showReported = true;
        }

    }

    public final String getCategoryKey() {
        return "zallerio";
    }

    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_category, container, false);
    }

    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is linear, so scrollToPreview scrolls through its LinearLayoutManager
        // branch.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ZalleRioStoreAdapter(this.getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.showLoading();
        // The response arrives in ZalleRioRequestCallback, which calls setCoolFonts on this
        // fragment.
        RequestManager.getInstance().getApi().fetchCoolFonts("1").enqueue(new ZalleRioRequestCallback(this));
    }

    public final String getPageName() {
        return "cool_font_page";
    }
}
