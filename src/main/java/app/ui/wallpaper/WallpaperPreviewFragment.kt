/*
 * Shows a paged grid of wallpapers with native ad rows mixed in, and unlocks a wallpaper once a
 * rewarded ad closes with its reward earned. The items list is shared by reference with
 * UnlockWallpaperAdapter, so each change to it here is followed by a matching notify call.
 * initViews must create items and the adapter before onVisibilityChanged or loadData read them.
 * loadData appends a loading row and fetches a page. It then replaces that row with a title,
 * wallpapers and ads, and asks the view model to sync unlock states, whose changed positions come
 * back through the observer set up in initObservers.
 */
package app.ui.wallpaper

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdView2
import ads2.AdManager
import ads3.RewardedAdListener
import app.base.BaseBindingFragment
import app.network.WallpaperRepository
import app.ui.binding.WallpaperPreviewBinding
import app.wallpaper.unlock.WallpaperUnlockManager
import ads.AdLogSwitch
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.launch

class WallpaperPreviewFragment : BaseBindingFragment<WallpaperPreviewBinding>() {
    companion object {
        const val INITIAL_OFFSET = 0
    }

    val viewModel by viewModels<WallpapersViewModel>()

    /**
     * Holds the rows in display order, and positions in this list are the adapter positions used
     * in every notify call.
     */
    lateinit var items: ArrayList<Item>
    /**
     * Paging cursor sent to the repository and replaced from each response. A value of -1 means
     * there is no further page, which stops loadData.
     */
    var offset = INITIAL_OFFSET
    /**
     * Keeps fetches from overlapping. It is set before the coroutine starts and cleared on both
     * exit paths of that coroutine.
     */
    var isLoading = false
    lateinit var wallpaperAdapter: UnlockWallpaperAdapter
    /**
     * This flag and pendingWallpaper are read when the rewarded ad closes, and both are reset on
     * every close.
     */
    var unlockPending = false
    var pendingWallpaper: Wallpaper? = null

    /**
     * Added to the rewarded ad cache in initObservers and removed in onDestroyView.
     */
    val adListener = object : RewardedAdListener() {
        override fun onAdClosed(oid: String) {
            // Skips all work, including the reset below, when the fragment is detached, because
            // requireContext would throw.
            if (!isAdded) return

            if (rewardEarned) {
                val wp = pendingWallpaper
                if (wp != null || unlockPending) {
                    WallpaperUnlockManager.unlock(wp)
                    wp?.let {
                        // Finds the row by wallpaper key rather than by object identity, so the
                        // grid cell showing that wallpaper is redrawn after the unlock.
                        val idx = items.indexOfFirst { item -> item is WallpaperItem && item.wallpaper.key == it.key }
                        if (idx != RecyclerView.NO_POSITION) wallpaperAdapter.notifyItemChanged(idx)
                    }
                    WallpaperDetailActivity.companion.start(requireContext(), wp)
                }
            }

            // Reset whether or not the reward was earned, so a dismissed ad leaves no unlock
            // waiting for the next close.
            pendingWallpaper = null
            unlockPending = false
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            if (items.isEmpty() && !isLoading) {
                loadData()
                AdManager.getAdCache("native")?.load(requireActivity())
            }
        }

        if (visible) {
            // Preloads a rewarded ad each time the fragment becomes visible. It also compares each
            // wallpaper's state with WallpaperUnlockManager's list again.
            AdManager.getAdCache("general_rewarded")?.load(requireActivity())
            // Cập nhật trạng thái khi hiển thị
            viewModel.syncState(items)
        }
    }

    override fun initViews() {
        // Views can be recreated while the fragment instance survives, and this check keeps the
        // existing list and adapter so rows already loaded are not lost.
        if (!::items.isInitialized) {
            items = arrayListOf()
            wallpaperAdapter = UnlockWallpaperAdapter(this, items)
            items.add(InternalWallpaperItem.INSTANCE)
        }

        (binding.moreRV.layoutManager as? GridLayoutManager)?.apply {
            // A span lookup is installed only when the layout manager is a GridLayoutManager.
            spanSizeLookup = WallpaperSpanSizeLookup(this@WallpaperPreviewFragment, spanCount)
        }
        binding.moreRV.adapter = wallpaperAdapter
        binding.moreRV.setHasFixedSize(true)

        binding.moreRV.addOnScrollListener(NativeAdScrollListener(this))
    }

    override fun onDestroyView() {
        AdManager.getAdCache("general_rewarded")?.removeListener(adListener)
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): WallpaperPreviewBinding {
        return WallpaperPreviewBinding.inflate(inflater, parent, false)
    }

    override fun initObservers() {
        // Each value from changedPositions is a list of item indexes that syncState found changed,
        // and each one is redrawn on its own.
        AdManager.getAdCache("general_rewarded")?.addListener(adListener)
        // Lắng nghe thay đổi trạng thái
        viewModel.changedPositions.observe(viewLifecycleOwner) { positions ->
            positions.forEach { position ->
                wallpaperAdapter.notifyItemChanged(position)
            }
        }
    }

    fun loadData() {
        // Returns when paging has ended (offset -1) or a fetch is already running, so callers can
        // trigger it repeatedly.
        if (offset == -1 || isLoading) return

        // The loading row is appended at the end and notified at once, so it shows while the
        // request runs.
        items.add(LoadingItem.INSTANCE)
        wallpaperAdapter.notifyItemInserted(items.size - 1)

        isLoading = true
        // Runs in the view model's scope, which outlives the fragment's view, so isAdded is
        // checked after the fetch.
        viewModel.viewModelScope.launch {
            val wallpaperResponse = WallpaperRepository.fetchWallpapers("wallpapers", offset)

            // Returning here first drops the loading row and clears isLoading, so this fragment
            // can load again later.
            if (!isAdded) { // Gọi isAdded() để kiểm tra Fragment đã gắn vào Activity chưa
                val pendingPosition = items.indexOf(LoadingItem.INSTANCE)
                if (pendingPosition != RecyclerView.NO_POSITION) {
                    items.removeAt(pendingPosition)
                    wallpaperAdapter.notifyItemRemoved(pendingPosition)
                }
                isLoading = false
                return@launch
            }

            // The loading row is searched for rather than assumed to be last, and it is removed
            // only if it is found.
            val loadingPosition = items.indexOf(LoadingItem.INSTANCE)
            if (loadingPosition != RecyclerView.NO_POSITION) {
                items.removeAt(loadingPosition)
                wallpaperAdapter.notifyItemRemoved(loadingPosition)
            }

            // Flattens all sections into one list and skips sections whose wallpapers are null. A
            // null response gives an empty list, so nothing is added.
            val listWallpaper = wallpaperResponse?.sections?.mapNotNull { section ->
                section.wallpapers
            }?.flatten().orEmpty()

            if (listWallpaper.isNotEmpty()) {
                val title = wallpaperResponse?.title
                val insertStartPosition = items.size

                // The title row is added only for the first page and only when the title is not
                // blank.
                if (offset == INITIAL_OFFSET) {
                    title?.takeIf { it.isNotBlank() }?.let {
                        items.add(TitleItem(it, false))
                    }
                }

                (binding.moreRV.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                    val spanCount = layoutManager.spanCount
                    // With spanCount 3, minIndexForAd is 3 and adInterval is 9.
                    val minIndexForAd = spanCount * 1
                    val adInterval = spanCount * 3
                    // Everything added since insertStartPosition (title, wallpapers, ads) is
                    // reported to the adapter as one range insert.

                    val currentWallpaperCount = items.count { it is WallpaperItem }
                    // Counts ads already present from earlier pages, so the cap of five applies to
                    // the whole list, not to each page.
                    var adRemaining = 5 - items.count { it is NativeAdItem || it is AdPlaceholderItem }

                    listWallpaper.forEachIndexed { index, wallpaper ->
                        items.add(WallpaperItem(wallpaper))

                        // An ad follows the first row and then every third row, up to five ads in the list
                        if (adRemaining > 0) {
                            // globalIndex is the 1-based count of wallpapers so far across pages.
                            // With spanCount 2 (first ad at 2, interval 6), ads follow the 2nd,
                            // 8th, 14th, 20th and 26th wallpapers. On a later page with 4
                            // wallpapers already present, index 0 gives globalIndex 5, which gets
                            // no ad.
                            val globalIndex = index + currentWallpaperCount + 1
                            if (globalIndex >= minIndexForAd && (globalIndex - minIndexForAd) % adInterval == 0) {
                                val ad = AdManager.getAdCache("native")?.getCachedAd()
                                // Only a cached NativeAdView2 is used. Any other cached type is
                                // logged when logging is on and then treated as absent.
                                val nativeAd = when (ad) {
                                    null -> null
                                    is NativeAdView2 -> ad
                                    else -> {
                                        if (AdLogSwitch.enabled) {
                                            Log.w(AdLogSwitch.tag, "ads from native should be shown with show()")
                                        }
                                        null
                                    }
                                }

                                // Without a usable cached ad, a placeholder row is inserted
                                // instead, and it still counts toward the five-ad limit.
                                val adItem = if (nativeAd != null) NativeAdItem(nativeAd) else AdPlaceholderItem.INSTANCE
                                items.add(adItem)
                                adRemaining--
                            }
                        }
                    }

                    // The range is computed after all adds, so it covers the title too. If the
                    // layout manager is not a GridLayoutManager, this whole block is skipped and
                    // no wallpapers are added.
                    val itemCount = items.size
                    wallpaperAdapter.notifyItemRangeInserted(insertStartPosition, itemCount - insertStartPosition)
                }

                // Refills the native ad cache after ads may have been taken from it for this page.
                AdManager.getAdCache("native")?.load(requireActivity())
                viewModel.syncState(items)
            }

            if (offset == -1) binding.moreRV.clearOnScrollListeners()
            isLoading = false
            // A missing response or a missing offset sets -1, which ends paging.
            offset = wallpaperResponse?.offset ?: -1
        }
    }
}
