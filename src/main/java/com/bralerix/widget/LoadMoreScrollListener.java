package com.bralerix.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks an AutoMoreRecyclerView's listener for the next page once the list is scrolled to its end,
 * at most once until new rows arrive.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final AutoMoreRecyclerView view;

    public LoadMoreScrollListener(AutoMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (view.loadingMore || view.onLoadMoreListener == null || !(adapter instanceof AutoMoreRecyclerView.LoadMoreAdapter)
                || !((AutoMoreRecyclerView.LoadMoreAdapter<?>) adapter).showLoadMore || view.canScrollVertically(1)) {
            return;
        }
        view.loadingMore = true;
        view.onLoadMoreListener.onLoadMore();
    }
}
