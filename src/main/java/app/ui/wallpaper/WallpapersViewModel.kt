/*
 * Compares the state of each wallpaper row with the latest list from WallpaperUnlockManager and
 * reports which list indexes changed. The fragment passes its own items list in and redraws the
 * indexes published through changedPositions.
 */
package app.ui.wallpaper

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.unlock.WallpaperUnlockManager
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.StateKt
import kotlinx.coroutines.launch

class WallpapersViewModel(application: Application) : AndroidViewModel(application) {
    private val _changedPositions = MutableLiveData<List<Int>>()
    val changedPositions: MutableLiveData<List<Int>> = _changedPositions

    fun syncState(items: List<Item>) {
        // Empty input publishes nothing, so observers get no update.
        if (items.isEmpty()) return

        viewModelScope.launch {
            val updatedWallpapers = WallpaperUnlockManager.getWallpapers() // Hàm lấy danh sách mới
            val changes = mutableListOf<Int>()

            items.forEachIndexed { index, item ->
                if (item is WallpaperItem) {
                    val cached = item.wallpaper
                    val updated = updatedWallpapers.find { it.key == cached.key }

                    // Rows are matched by key, and wallpapers missing from the fresh list are left
                    // unchanged.
                    if (updated != null && cached.state != updated.state) {
                        StateKt.set(cached.state, updated.state)
                        changes.add(index)
                    }
                }
            }

            // Published even when empty. The indexes refer to positions in the list passed in.
            _changedPositions.value = changes
        }
    }
}
