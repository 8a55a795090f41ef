package app.network;

import com.bralerix.data.model.wallpaper.api.ApiWallpaperData;
import com.bralerix.model.app.ResultData;

import qj.d_2;

import tl.f;
import tl.s_2;
import tl.t_2;

/**
 * Paging goes by offset and fetch_size, not by page number.
 */
public interface WallpaperApi {
    //壁纸页面
    @f("/v1/api/wallpaper/page/{page_name}")
    Object fetchWallpaperPage(@s_2("page_name") String page_name,
                              @t_2("offset") int offset,
                              @t_2("fetch_size") int limit,
                              d_2<? super ResultData<ApiWallpaperData>> cont);
}
