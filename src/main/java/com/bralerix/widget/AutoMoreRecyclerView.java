/*
 * Adds paging to a RecyclerView: a LoadMoreAdapter appends one footer row while its hasMore flag
 * is set, and the LoadMoreScrollListener attached by setOnLoadMoreListener calls the listener when
 * that row is reached. loadingMore is state shared by the view, the scroll listener and an adapter
 * observer. It is set when a page is requested, and it is cleared when the adapter reports a full
 * change or inserted rows, or when hideLoadMore is called. setAdapter moves the observer from the
 * old adapter to the new one, so only the current adapter clears the flag.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows a loading row at the end of its list and asks its listener for the
 * next page when the user scrolls to that row.
 */
public class AutoMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreScrollListener loadMoreScrollListener;
    OnLoadMoreListener onLoadMoreListener;
    /**
     * True while a page request is outstanding; it is package-private so that
     * LoadMoreScrollListener can read and set it.
     */
    boolean loadingMore;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingMore = false;
        }
    };

    public AutoMoreRecyclerView(Context context) {
        this(context, null);
    }

    public AutoMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first; otherwise its later changes would still reset
        // loadingMore.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        loadingMore = false;
        // The scroll listener is added only once; later calls just swap the callback and reset the
        // flag.
        if (loadMoreScrollListener == null) {
            addOnScrollListener(loadMoreScrollListener = new LoadMoreScrollListener(this));
        }
    }

    /**
     * Clears any outstanding request and removes the footer row; after this, reaching the end asks
     * for nothing because hasMore is false.
     */
    public void hideLoadMore() {
        loadingMore = false;
        setShowLoadMore(false);
    }

    private void setShowLoadMore(boolean show) {
        if (getAdapter() instanceof LoadMoreAdapter) {
            LoadMoreAdapter<?> adapter = (LoadMoreAdapter<?>) getAdapter();
            // Notifies only on a real change; notifyDataSetChanged also fires the observer's
            // onChanged, which clears loadingMore.
            if (adapter.hasMore != show) {
                adapter.hasMore = show;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Adds a loading row after the data rows while more pages may follow. */
    public abstract static class LoadMoreAdapter<VH extends ViewHolder> extends Adapter<ViewHolder> {

        /**
         * Content view types from getContentItemViewType must not use this value, or their rows
         * would be treated as the footer.
         */
        static final int TYPE_LOAD_MORE = -100;
        public boolean hasMore;

        public abstract VH onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public abstract void onBindItemViewHolder(VH holder, int position);

        public abstract int getDataItemCount();

        public int getContentItemViewType(int position) {
            return 0;
        }

        /** The layout of the loading row; 0 for a plain progress bar. */
        public int getLoadMoreLayoutId() {
            return 0;
        }

        @Override
        public final int getItemCount() {
            // One extra row while hasMore is set: 10 data items give a count of 11, and position
            // 10 is the footer.
            return getDataItemCount() + (hasMore ? 1 : 0);
        }

        @Override
        public final int getItemViewType(int position) {
            // Any position at or past the data count is the footer.
            return position >= getDataItemCount() ? TYPE_LOAD_MORE : getContentItemViewType(position);
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A subclass layout takes priority; otherwise a centred progress bar inside a
            // full-width frame is built below.
            if (viewType == TYPE_LOAD_MORE && getLoadMoreLayoutId() != 0) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLoadMoreLayoutId(), parent, false)) {
                };
            }
            if (viewType == TYPE_LOAD_MORE) {
                FrameLayout footer = new FrameLayout(parent.getContext());
                footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
                return new ViewHolder(footer) {
                };
            }
            return onCreateItemViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void onBindViewHolder(ViewHolder holder, int position) {
            // The footer needs no binding; content holders are cast to VH, so
            // onCreateItemViewHolder must return that type.
            if (holder.getItemViewType() != TYPE_LOAD_MORE) {
                onBindItemViewHolder((VH) holder, position);
            }
        }
    }
}
