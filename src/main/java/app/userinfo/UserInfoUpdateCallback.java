/*
 * Reports the outcome of a user-info update request to an optional worker future and to
 * FirebaseWorker.log. A network failure fails the completer with the IOException, and a success
 * completes it with ListenableWorker.Result.success().
 */
package app.userinfo;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.bralerix.model.Empty;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.service.FirebaseWorker;

import java.io.IOException;

import retrofit2.Response;

public final class UserInfoUpdateCallback extends RequestManager.Callback<ResultData<Empty>> {
    private static final String TAG = "KeyboardApp";

    /**
     * Null when no worker is waiting, so each callback checks it before use.
     */
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;

    public UserInfoUpdateCallback(@Nullable CallbackToFutureAdapter.Completer<ListenableWorker.Result> result) {
        completer = result;
    }

    @Override
    public void onNetworkError(IOException exception) {
        // Whether anything is printed depends on the level set for the tag, but the
        // FirebaseWorker.log call below runs either way.
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, "Update user info failed!", exception);
        }
        if (completer != null) {
            completer.setException(exception);
        }
        FirebaseWorker.log("updateUserInfo networkError");
    }

    @Override
    public void onSuccess(Response<ResultData<Empty>> response, ResultData<Empty> resultData) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Update user info succeed!");
        }
        if (completer != null) {
            completer.set(ListenableWorker.Result.success());
        }
        FirebaseWorker.log("updateUserInfo success");
    }

}
