/*
 * Adapts a Retrofit answer to a loader callback, which each outcome calls once with the list or
 * with null.
 */
package loader;

import com.bralerix.model.app.ResultData;
import com.bralerix.tortaren.model.BackgroundList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the list of a server answer to a loader callback, or null on failure. */
public final class ResponseCallback<T> implements Callback<ResultData<BackgroundList<T>>> {
    public final BackgroundLoader.Callback<List<T>> callback;

    public ResponseCallback(BackgroundLoader.Callback<List<T>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResultData<BackgroundList<T>>> call, Response<ResultData<BackgroundList<T>>> response) {
        ResultData<BackgroundList<T>> body = response.body();
        // The result is null when there is no body, as for an error status, or when the body has
        // no data. Callers cannot tell this apart from a network failure.
        callback.onComplete(body != null && body.data != null ? body.data.list : null);
    }

    @Override
    public void onFailure(Call<ResultData<BackgroundList<T>>> call, Throwable t) {
        callback.onComplete(null);
    }
}
