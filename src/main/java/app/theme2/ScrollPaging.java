/*
 * After each scroll, starts loading the fragment's next page. This happens only when the list
 * cannot scroll further down, the adapter has more, and a load is not already running.
 */
package app.theme2;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ThemeAdapter;

/** Asks the for-you list for its next page when the last row scrolls into view. */
public final class ScrollPaging extends RecyclerView.OnScrollListener {
    private final ThemeCategoryFragment fragment;

    public ScrollPaging(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ThemeAdapter adapter = fragment.adapter;
        // canScrollVertically(1) is false only at the bottom edge, so a load is triggered there.
        if (adapter == null || adapter.loadingMore || !adapter.hasMore || recyclerView.canScrollVertically(1)) {
            return;
        }
        // Set before loading, so later scroll events return early until the adapter clears the
        // flag.
        adapter.loadingMore = true;
        // Rebinds the last row so it reflects the new loadingMore state.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        fragment.loadThemes(fragment.reviewKey);
    }
}
