/*
 * Retrofit service for paged wallpaper data. The Continuation parameter makes fetchWallpaperPage a
 * Kotlin suspend call that yields a ResultData of ApiWallpaperData, with the page name in the path
 * and offset and fetch_size as query values.
 */
package app.network;

import com.bralerix.data.model.wallpaper.api.ApiWallpaperData;
import com.bralerix.model.app.ResultData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WallpaperApi {
    //壁纸页面
    @GET("/v1/api/wallpaper/page/{page_name}")
    Object fetchWallpaperPage(@Path("page_name") String page_name,
                              @Query("offset") int offset,
                              @Query("fetch_size") int limit,
                              Continuation<? super ResultData<ApiWallpaperData>> cont);
}
