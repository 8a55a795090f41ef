/*
 * Retrofit interface with two GET endpoints, each returning a ResultData-wrapped body: the themes
 * of one category fetched as a single page of up to 100, and a download ranking filtered by
 * country and app package name.
 */
package app.network.api;

import com.kikatech.theme.core.config.model.DownloadList;
import com.bralerix.data.model.ThemeList;
import com.bralerix.model.app.ResultData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ThemeService {

    @GET("categories/{key}/themesByPage?pageSize=100")
    Call<ResultData<ThemeList>> fetchThemesByCategory(@Path("key") String category);

    @GET("apps/downloadSort")
    Call<ResultData<DownloadList>> fetchDownloadSort(@Query("country") String country, @Query("appPkgName") String pkgName);
}
