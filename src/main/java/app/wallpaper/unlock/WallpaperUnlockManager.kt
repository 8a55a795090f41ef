/*
 * Reads and saves wallpapers on the IO dispatcher through continuation objects; unlock marks a
 * wallpaper and then saves it in the background.
 */
package app.wallpaper.unlock

import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The unlock history of wallpapers, kept in filesDir/history.json. */
object WallpaperUnlockManager {

    @Suppress("UNCHECKED_CAST")
    suspend fun getWallpapers(): List<Wallpaper> = withContext(Dispatchers.IO) {
        GetWallpapersContinuation(null).invoke(this, null) as List<Wallpaper>
    }

    suspend fun saveWallpaper(wallpaper: Wallpaper) {
        withContext(Dispatchers.IO) { SaveWallpaperContinuation(wallpaper, null).invoke(this, null) }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun unlock(wallpaper: Wallpaper?) {
        // A null wallpaper is ignored; the state is set before the save is launched, and unlock
        // returns without waiting for it.
        if (wallpaper == null) return
        wallpaper.state.unlockedType = 1
        GlobalScope.launch { saveWallpaper(wallpaper) }
    }
}
