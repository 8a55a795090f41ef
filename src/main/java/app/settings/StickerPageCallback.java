/*
 * Handles the answer to one sticker page request and remembers which page it asked for. Success
 * appends the groups, sets the fragment's currentPage and load-more state, and may open the first
 * group once. Failure shows the empty state for page 1 and a toast for later pages.
 */
package app.settings;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.Sticker2StoreActivity;
import com.bralerix.widget.UltimateRecyclerView;

import java.util.List;

import app.keyboard.support.KeyboardBoards;
import utils.DeviceInfo;
import retrofit2.Response;

public final class StickerPageCallback extends RequestManager.Callback {
    public final StickerAllFragment fragment;
    /**
     * The page number that was requested; page 1 clears the list on success and leads to the empty
     * state on failure.
     */
    public final int page;

    public StickerPageCallback(StickerAllFragment stickerAllFragment, int i) {
        this.fragment = stickerAllFragment;
        this.page = i;
    }

    @Override
    public final void onFailure() {
        int message;
        // Later pages keep the rows already shown and only report the error.
        if (this.page != 1) {
            StickerAllFragment stickerAllFragment = this.fragment;
            if (stickerAllFragment.stickerList != null) {
                stickerAllFragment.stickerList.hideLoadMore();
            }
            // Picks the message: server error when the network is up, internet error otherwise.
            if (DeviceInfo.isNetworkConnected(this.fragment.getActivity())) {
                message = R.string.server_error_text;
            } else {
                message = R.string.error_internet;
            }
            KeyboardBoards.showToast(message);
            return;
        }
        this.fragment.showEmptyState();
    }

    @Override
    public final void onSuccess(Response response, Object obj) {
        ResultData resultData = (ResultData) obj;
        // A page shorter than the requested size means there is nothing more to load.
        if (((Sticker2.Stickers) resultData.data).stickers.size() < 20) {
            this.fragment.stickerList.hideLoadMore();
            StickerAllFragment stickerAllFragment = this.fragment;
            stickerAllFragment.setListBottomPadding(stickerAllFragment.getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height));
            // 1 marks the end; StickerAllFragment.onMessageEvent will not reattach load-more while
            // it holds.
            this.fragment.currentPage = 1;
        } else {
            this.fragment.adapter.hasMore = true;
            // The next request follows the page the server reports; for example, pageNum 2 gives
            // currentPage 3.
            this.fragment.currentPage = ((Sticker2.Stickers) resultData.data).pageNum + 1;
        }
        if (this.page == 1) {
            // A first page replaces the list, so a reload does not duplicate groups.
            this.fragment.adapter.clearGroups();
            UltimateRecyclerView ultimateRecyclerView = this.fragment.stickerList;
            StickerAllFragment stickerAllFragment2 = this.fragment;
            if (((Sticker2.Stickers) resultData.data).stickers.size() >= 20) {
                // A full first page re-enables load-more and drops the extra bottom padding that a
                // short page added.
                ultimateRecyclerView.setOnLoadMoreListener(stickerAllFragment2);
                stickerAllFragment2.setListBottomPadding(0);
            }
        }
        List<Sticker2.StickerGroup> list = ((Sticker2.Stickers) resultData.data).stickers;
        this.fragment.adapter.addGroups(list);
        int size = ((Sticker2.Stickers) resultData.data).stickers.size();
        PopularStickerAdapter popularStickerAdapter = this.fragment.adapter;
        // The new rows sit at the end: with 40 items after adding 20, positions 20 to 39 are
        // reported as inserted.
        popularStickerAdapter.notifyItemRangeInserted(popularStickerAdapter.getDataItemCount() - size, size);
        FragmentActivity activity = this.fragment.getActivity();
        if (list.size() > 0 && (activity instanceof Sticker2StoreActivity)) {
            Sticker2StoreActivity sticker2StoreActivity = (Sticker2StoreActivity) activity;
            // The flag is cleared before opening, so the first group opens at most once per
            // activity; the result comes back to StickerAllFragment.onActivityResult under 12288.
            if (sticker2StoreActivity.openFirstGroup) {
                sticker2StoreActivity.openFirstGroup = false;
                Sticker2.StickerGroup stickerGroup = list.get(0);
                StickerAllFragment stickerAllFragment3 = this.fragment;
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Context context = stickerAllFragment3.getContext();
                StickerStoreAdapter stickerStoreAdapter2 = stickerAllFragment3.adapter;
                String str = stickerGroup.key;
                stickerAllFragment3.startActivityForResult(companion.createIntent(context, stickerGroup, stickerStoreAdapter2.installedKeys.contains(str)), 12288);
            }
        }
    }

    @Override
    public final void onServerError(Response response, String message) {
        onFailure();
        // onFailure already shows the empty state for page 1. This call shows it for page 1 only.
        if (this.page == 1) {
            this.fragment.showEmptyState();
        }
    }
}
