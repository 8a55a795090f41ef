/*
 * Retrofit service returning a Call for the custom theme background list, which the caller then
 * executes or enqueues.
 */
package app.quadafen;

import com.bralerix.model.app.ResultData;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BackgroundApi {
    @GET("v1/customTheme/backgroundList")
    Call<ResultData<BackgroundList<BackgroundGroup>>> fetchBackgroundList();
}
