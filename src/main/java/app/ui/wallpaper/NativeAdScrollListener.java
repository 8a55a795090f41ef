/*
 * Keeps the wallpaper grid supplied while the user scrolls. Near the end of the list it posts a
 * DispatchRunnable to the fragment's moreRV and asks the "native" ad cache to load. When scrolling
 * stops, it swaps fully visible ad placeholders in the fragment's items for cached native ads.
 * Both callbacks read the fragment's binding, items and wallpaperAdapter.
 */
package app.ui.wallpaper;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLogSwitch;
import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.NativeAdItem;

import ads2.AdCache;
import ads2.AdManager;
import admodel.Ad;
import ads.NativeAdView2;
import kotlin.collections.CollectionsKt;
import app.ui.binding.WallpaperPreviewBinding;
import tasks.DispatchRunnable;

public final class NativeAdScrollListener extends RecyclerView.OnScrollListener {
    public final WallpaperPreviewFragment fragment;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // Fires when the last visible position plus the on-screen child count plus two rows of
        // spans reaches the item count; with span 3, 12 children and itemCount 40, it first fires
        // at last visible position 22 (6+12+22=40). It fires again on every scroll event inside
        // that zone, not once.
        if (gridLayoutManager.getSpanCount() * 2 + gridLayoutManager.getChildCount() + gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount()) {
            ((WallpaperPreviewBinding) this.fragment.binding).moreRV.post(new DispatchRunnable(this.fragment, 7));
            FragmentActivity requireActivity = this.fragment.requireActivity();
            AdManager adManager = AdManager.INSTANCE;
            AdCache adCache = AdManager.getAdCache("native");
            if (adCache != null) {
                adCache.load(requireActivity);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The guard comes first because requireActivity and the binding are used below, and the
        // fragment may already be detached when the callback arrives.
        if (!this.fragment.isAdded()) {
            return;
        }
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so replacement and cache loading happen once each
        // time scrolling settles.
        if (newState == 0) {
            WallpaperPreviewFragment wallpaperPreviewFragment = this.fragment;
            RecyclerView.LayoutManager layoutManager = ((WallpaperPreviewBinding) wallpaperPreviewFragment.binding).moreRV.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int findFirstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                // If nothing is fully visible, both positions are -1; getOrNull then yields null
                // and the equality check ends the loop at once.
                if (findFirstCompletelyVisibleItemPosition <= findLastCompletelyVisibleItemPosition) {
                    // Replace visible ad placeholders with cached native ads until none is left
                    while (true) {
                        if (CollectionsKt.getOrNull(wallpaperPreviewFragment.items, findFirstCompletelyVisibleItemPosition) instanceof AdPlaceholderItem) {
                            AdCache adCache = AdManager.getAdCache("native");
                            Ad cachedAd = adCache != null ? adCache.getCachedAd() : null;
                            NativeAdView2 nativeAd = null;
                            if (cachedAd instanceof NativeAdView2) {
                                nativeAd = (NativeAdView2) cachedAd;
                            } else if (cachedAd != null && AdLogSwitch.enabled) {
                                Log.w(AdLogSwitch.tag, "ads from native should be shown with show()");
                            }
                            // Running out of native ads stops the whole scan, so later visible
                            // placeholders wait for the next idle state.
                            if (nativeAd == null) {
                                break;
                            }
                            // The entry is replaced in place and only that position is rebound, so
                            // the list size stays the same.
                            wallpaperPreviewFragment.items.set(findFirstCompletelyVisibleItemPosition, new NativeAdItem(nativeAd));
                            RecyclerView.Adapter adapter = wallpaperPreviewFragment.wallpaperAdapter;
                            adapter.notifyItemChanged(findFirstCompletelyVisibleItemPosition);
                        }
                        if (findFirstCompletelyVisibleItemPosition == findLastCompletelyVisibleItemPosition) {
                            break;
                        } else {
                            findFirstCompletelyVisibleItemPosition++;
                        }
                    }
                }
            }
            // Runs after the replacement loop, even when the layout manager is not a grid, so the
            // cache gets a load request on every idle state whether or not an ad was used.
            FragmentActivity requireActivity = this.fragment.requireActivity();
            AdManager adManager = AdManager.INSTANCE;
            AdCache adCache = AdManager.getAdCache("native");
            if (adCache != null) {
                adCache.load(requireActivity);
            }
        }
    }

    public NativeAdScrollListener(WallpaperPreviewFragment wallpaperPreviewFragment) {
        this.fragment = wallpaperPreviewFragment;
    }
}
