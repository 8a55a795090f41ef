/*
 * Retrofit endpoint declarations, resolved against the base URL of the Retrofit instance that
 * creates the interface. Every call returns the ResultData envelope around a typed body. The two
 * POSTs send form-encoded fields and expect an Empty body. Several theme-list methods hit the same
 * path and differ only in the page query or the body class they parse into.
 */
package com.bralerix.request;

import com.bralerix.model.Empty;
import com.bralerix.model.app.LayoutList;
import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.google.gson.JsonObject;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("themes/list/{key}")
    Call<ResultData<ThemeList>> fetchThemeList(@Path("key") String key);

    /**
     * Same path as fetchThemeList, plus a page query parameter.
     */
    @GET("themes/list/{key}")
    Call<ResultData<ThemeList>> fetchThemes(@Path("key") String key, @Query("page") int page);

    @GET("themes/list/{key}")
    Call<ResultData<ThemeList>> getThemeList(@Path("key") String key);

    /**
     * Same endpoint, parsed into a different ThemeList class.
     */
    @GET("themes/list/{key}")
    Call<ResultData<com.bralerix.data.model.ThemeList>> loadThemeList(@Path("key") String key);

    @GET("designers/{key}/themes")
    Call<ResultData<ThemeList>> fetchDesignerThemes(@Path("key") String key);

    @GET("themes/{key}")
    Call<ResultData<Theme>> getThemeDetail(@Path("key") String key);

    @GET("sounds")
    Call<ResultData<Sound>> fetchSounds();

    /**
     * The page is sent as a string query parameter.
     */
    @GET("fonts")
    Call<ResultData<ZalleRioEntity>> fetchCoolFonts(@Query("page") String page);

    /**
     * The body is left as a raw Gson JsonObject for the caller to read.
     */
    @GET("config")
    Call<ResultData<JsonObject>> fetchConfig();

    @GET("categories/layouts")
    Call<ResultData<LayoutList>> fetchCategoryLayouts();

    /**
     * Form-encoded, so each Field becomes a name=value pair in the request body.
     */
    @FormUrlEncoded
    @POST("themes/{key}/download")
    Call<ResultData<Empty>> reportThemeDownload(@Path("key") String key, @Field("name") String name,
            @Field("deviceId") String deviceId, @Field("version") String version, @Field("time") String time,
            @Field("source") String source, @Field("appKey") String appKey, @Field("lang") String lang);

    @FormUrlEncoded
    @POST("users/info")
    Call<ResultData<Empty>> updateUserInfo(@Field("version") String version, @Field("manufacturer") String manufacturer,
            @Field("token") String token);
}
