/*
 * Uploads an FCM token to the server off the main thread and reports the outcome back.
 * doInBackground runs the blocking postToken. postToken tries the upload up to three times, stops
 * at the first response whose HTTP code is below 300, and records the last error code and message.
 * It then logs a send_fcm_token analytics event at once and queues the same Bundle to be logged
 * again ten seconds later on the app handler. onPostExecute hands the boolean result to the
 * listener, which is held weakly and skipped if it has been collected.
 */
package app.fcm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import analytics3.AnalyticsTracker;
import com.bralerix.model.Empty;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import retrofit2.Call;
import retrofit2.Response;
import network.UserApi;
import app.startup.AppContext;
import util.ErrorLogger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class FcmTokenPoster extends AsyncTask<Void, Void, Boolean> {

    public static final String TAG = ErrorLogger.makeTag("FCM");

    /**
     * Held weakly so a pending task does not keep the listener alive; callbacks are dropped once
     * it has been collected.
     */
    public @NonNull WeakReference<FcmPostListener> listener;
    public @NonNull String token;

    public FcmTokenPoster(@NonNull String token, FcmPostListener listener) {
        super();
        this.token = token;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        return postToken(this.token);
    }

    @Override
    public final void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Failure hands the token back to the listener and success passes nothing; each get() is
        // null-checked before use.
        if (!aBoolean) {
            if (listener != null && listener.get() != null) {
                listener.get().onFailed(token);
            }
        } else {
            if (listener != null && listener.get() != null) {
                listener.get().onSuccess();
            }
        }
    }

    /**
     * Blocking: Call.execute() performs the HTTP request on the calling thread, so this must run
     * off the main thread.
     */
    @WorkerThread
    public static boolean postToken(@NonNull String fcmId) {
        UserApi userApi = RequestManager.getInstance().getUserApi();
        boolean result = false;
        // 记录上报失败，所用的错误码
        int errorCode = 200;
        // 记录上报失败的错误信息
        String errorMsg = "";
        // Counts failed attempts; it is not incremented on the attempt that succeeds.
        int requestCount = 0;
        // record startTime of the whole request
        long startTime = SystemClock.elapsedRealtime();
        // Up to three attempts with no pause between them; the loop breaks on the first success.
        do {
            // record startTime of every request
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, String.format("The NO.%1$s time to post fcmId to server begins", String.valueOf(requestCount)));
            }
            long requestStartTime = SystemClock.elapsedRealtime();
            // A fresh Call is built on each attempt because a Retrofit Call can be executed only
            // once.
            Call<ResultData<Empty>> apiCall = userApi.uploadFcmToken(fcmId);
            Response<ResultData<Empty>> response = null;
            try {
                response = apiCall.execute();
            } catch (Exception e) {
                ErrorLogger.logError(TAG, String.format("The NO.%1$s time to post fcmId to server has network error", String.valueOf(requestCount)), e);
                errorMsg = "network error";
                // -1 marks a transport failure; it stays because response remains null, and it is
                // later kept out of the response_code field.
                errorCode = -1;
            }
            if (response != null) {
                // The raw HTTP status decides success; any code below 300 counts, whatever the
                // body says.
                errorCode = response.raw().code();
                if (errorCode < 300) {
                    result = true;
                } else {
                    // Retrofit leaves body() null for a non-2xx response, so the message usually
                    // comes from the JSON error body's errorMsg field, with Unknown if that is
                    // absent or unparsable.
                    ResultData<Empty> resultData = response.body();
                    if (resultData != null) {
                        errorMsg = resultData.errorMsg;
                    } else {
                        errorMsg = "Unknown";
                        try {
                            errorMsg = new JSONObject(response.errorBody().string()).optString("errorMsg", "Unknown");
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            // record costTime of every request
            long costTime = SystemClock.elapsedRealtime() - requestStartTime;
            if (result) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, String.format("The NO.%1$s time to post fcmId to server ends;%n cost %2$sms", String.valueOf(requestCount), String.valueOf(costTime)));
                }
                break;
            } else {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, String.format("The NO.%1$s time to post fcmId to server fails;%n cost %2$sms, error_code %3$s, error_message %4$s", String.valueOf(requestCount), String.valueOf(costTime), String.valueOf(errorCode), errorMsg));
                }
                requestCount++;
            }
        } while (requestCount < 3);
        // record costTime of the whole request
        long totalCostTime = SystemClock.elapsedRealtime() - startTime;
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("Send fcm Token to server ends:%n\t result is %1$s, cost %2$sms, request %3$s times", String.valueOf(result), String.valueOf(totalCostTime), String.valueOf(requestCount)));
        }
        Bundle bundle = new Bundle();
        // Reports attempts minus one: success on the first try gives 0 and on the third gives 2;
        // three failures leave requestCount at 3, which also gives 2.
        bundle.putString("retry_count", String.valueOf(result ? requestCount : requestCount - 1));
        bundle.putLong("time", totalCostTime);
        bundle.putString("result", String.valueOf(result));
        if (!result) {
            // Only HTTP errors carry a response code; the -1 network marker is left out.
            if (errorCode >= 300) {
                bundle.putString("response_code", String.valueOf(errorCode));
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                bundle.putString("error_message", errorMsg);
            }
        }
        AnalyticsTracker.getInstance().logEvent("send_fcm_token", bundle);
        // The same Bundle is logged a second time ten seconds later by BundleSender on the
        // app-wide handler.
        AppContext.getInstance().getHandler().postDelayed(new BundleSender(bundle), 10_000L);
        return result;
    }

    /**
     * Callbacks are invoked on the main thread from onPostExecute.
     */
    public interface FcmPostListener {
        void onSuccess();

        void onFailed(String token);
    }
}
