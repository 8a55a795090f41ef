/*
 * Stacks a load-more list and a centred status panel in one frame, with the panel on top.
 * showLoading and showError reveal the panel and fill it: an EmptyViewCallback does this if one is
 * set, otherwise the built-in progress bar, message and retry button are toggled. The adapter
 * given to setAdapter is observed, and when a change or insertion leaves it with rows, the panel
 * is hidden. Anything not wrapped here is reached through getRecyclerView.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A load-more list with an empty view over it that shows progress or an error with a retry
 * button until the adapter has rows.
 */
public class UltimateRecyclerView extends FrameLayout {

    /**
     * Lets the host draw its own loading, empty or error content into the panel; while it is set,
     * the built-in children are left untouched.
     */
    public interface EmptyViewCallback {
        void onShowProgress(View emptyView);

        void onShowEmpty(View emptyView, CharSequence text);

        void onShowError(View emptyView, CharSequence text, View.OnClickListener onClickListener);
    }

    public AutoMoreRecyclerView recyclerView;
    private final LinearLayout emptyView;
    private final ProgressBar progress;
    private final TextView message;
    private final Button retry;
    private EmptyViewCallback emptyViewCallback;

    /**
     * Only full changes and insertions are observed; removals, moves and range updates do not
     * re-check the panel.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new AutoMoreRecyclerView(context);
        // Added first, so the panel added after it sits above it and covers it while visible.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        retry = new Button(context);
        emptyView.addView(progress);
        emptyView.addView(message);
        emptyView.addView(retry);
        // Hidden until showLoading or showError is called.
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AutoMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyViewCallback(EmptyViewCallback callback) {
        emptyViewCallback = callback;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaches from the old adapter before the swap, so its later changes stop touching the
        // panel.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            // Checks at once, so an adapter that already has rows hides a panel shown earlier.
            updateEmptyView();
        }
    }

    public void setOnLoadMoreListener(AutoMoreRecyclerView.OnLoadMoreListener listener) {
        recyclerView.setOnLoadMoreListener(listener);
    }

    public void hideLoadMore() {
        recyclerView.hideLoadMore();
    }

    public void showLoading() {
        emptyView.setVisibility(VISIBLE);
        // When a callback fills the panel, the built-in children keep whatever visibility they
        // last had.
        if (emptyViewCallback != null) {
            emptyViewCallback.onShowProgress(emptyView);
            return;
        }
        progress.setVisibility(VISIBLE);
        message.setVisibility(GONE);
        retry.setVisibility(GONE);
    }

    public void showError(CharSequence text, View.OnClickListener onClickListener) {
        emptyView.setVisibility(VISIBLE);
        if (emptyViewCallback != null) {
            emptyViewCallback.onShowError(emptyView, text, onClickListener);
            return;
        }
        progress.setVisibility(GONE);
        message.setVisibility(VISIBLE);
        message.setText(text);
        retry.setVisibility(VISIBLE);
        // The retry label comes from resources on every call, and the given listener replaces any
        // earlier one; null clears it.
        retry.setText(com.ikeyboard.theme.red.heartbeat.live.R.string.retry);
        retry.setOnClickListener(onClickListener);
    }

    /**
     * This only hides the panel. With zero rows it leaves the panel as it is, so the last loading
     * or error state stays on screen.
     */
    private void updateEmptyView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyView.setVisibility(GONE);
        }
    }
}
