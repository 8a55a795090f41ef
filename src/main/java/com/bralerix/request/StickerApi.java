/*
 * Retrofit endpoints for stickers: a paged list of sticker groups filtered by language, a
 * multipart upload of sticker files, and a sticker upload whose request body the caller builds in
 * full.
 */
package com.bralerix.request;

import com.bralerix.model.Empty;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface StickerApi {

    @GET("stickers/groups")
    Call<ResultData<Sticker2.Stickers>> fetchStickers(@Query("page") int page, @Query("pageSize") int pageSize,
            @Query("lang") String lang);

    /**
     * Each list element becomes one part of the multipart request, so the caller sets each file's
     * name and type.
     */
    @Multipart
    @POST("stickers/upload/files")
    Call<ResultData<Sticker2.UploadStickers>> uploadStickerFiles(@Part List<MultipartBody.Part> files);

    @POST("stickers/upload")
    Call<ResultData<Empty>> uploadStickers(@Body RequestBody body);
}
