/*
 * Declares a Retrofit call that posts a push token as a form-encoded field to the users/token
 * endpoint.
 */
package network;

import com.bralerix.model.Empty;
import com.bralerix.model.app.ResultData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("users/token")
    Call<ResultData<Empty>> uploadFcmToken(@Field("token") String token);
}
