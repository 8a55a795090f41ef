/*
 * Runnable that switches a StickerStoreFragment's pager to a fixed tab without animation, clears
 * the tab click listener, and asks the font category fragment to scroll to the preview for the
 * given tag. It acts only when the pager exists, the page list is non-empty and the position is
 * below the page count. It touches views, so it must run on the UI thread.
 */
package app.settings;

import app.util2.TabLayoutUtils;

public final class StickerStoreTabRunnable implements Runnable {

    public final StickerStoreFragment store;
    public final int position;
    public final String zalleRioTag;

    public StickerStoreTabRunnable(StickerStoreFragment store, int position, String zalleRioTag) {
        this.store = store;
        this.position = position;
        this.zalleRioTag = zalleRioTag;
    }

    @Override
    public void run() {
        if (store.viewPager != null && store.fragments != null && !store.fragments.isEmpty()) {
            if (position < store.fragments.size()) {
                store.viewPager.setCurrentItem(position, false);
                TabLayoutUtils.setTabClickListener(store.tabLayout, null);
                if (store.zalleRioCategoryFragment != null) {
                    store.zalleRioCategoryFragment.scrollToPreview(zalleRioTag);
                }
            }
        }
    }
}
