/*
 * Fetches one page of the wallpaper feed and turns the API data into WallpaperData. Any failure,
 * or a response with no data, gives null instead of throwing.
 */
package app.network

import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.api.ApiWallpaperData
import com.bralerix.data.model.wallpaper.api.TransformationsKt
import com.bralerix.model.app.ResultData
import com.bralerix.request.RequestManager
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Wallpaper feed pages from the server; null when the page cannot be had. */
object WallpaperRepository {
    /**
     * Each request asks for this many items, starting at offset.
     */
    const val FETCH_SIZE = 20

    suspend fun fetchWallpapers(pageName: String, offset: Int): WallpaperData? = try {
        val api = RequestManager.getInstance().retrofit.create(WallpaperApi::class.java)
        // The continuation is handed to the API method. It either returns the result at once or
        // suspends and resumes this coroutine later.
        val result = suspendCoroutineUninterceptedOrReturn<ResultData<ApiWallpaperData>> {
            api.fetchWallpaperPage(pageName, offset, FETCH_SIZE, it)
        }
        // A response without data yields null.
        result.data?.let { TransformationsKt.toWallpaperData(it) }
    } catch (e: Exception) {
        null
    }
}
