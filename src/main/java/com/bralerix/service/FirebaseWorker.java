/*
 * Runs WorkManager jobs that either post an FCM token or update user info, choosing the job by the
 * tag in its input data. startWork turns the callback-style work into a ListenableFuture by
 * storing the CallbackToFutureAdapter completer in a field. onSuccess sets that completer for
 * token posts, and for user-info updates it is passed to UserInfoUpdateCallback. A failed token
 * post schedules the same job again as unique work named fcm_token_job, and a successful post
 * cancels that queued retry.
 */
package com.bralerix.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.iid.FirebaseInstanceId;
import com.bralerix.model.Empty;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.concurrent.TimeUnit;

import app.startup.AppContext;

import app.userinfo.UserInfoUpdateCallback;

import app.fcm.FcmTokenPoster;

import retrofit2.Call;

public class FirebaseWorker extends ListenableWorker implements FcmTokenPoster.FcmPostListener {

    /**
     * Set in attachCompleter and read later by onSuccess, after startWork has returned.
     */
    public CallbackToFutureAdapter.Completer<Result> completer;

    public FirebaseWorker(@NonNull Context ctx, @NonNull WorkerParameters workerParams) {
        super(ctx, workerParams);
        if (ctx != null) {
            // AppContext must be initialised before onSuccess and onFailed read its context to
            // reach WorkManager.
            AppContext.getInstance().init(ctx.getApplicationContext());
        }
        log("create");
    }


    public static void log(String content) {
        // Writes at INFO level, but only when the FirebaseWorker tag is loggable at VERBOSE, which
        // it is not by default.
        if (Log.isLoggable("FirebaseWorker", Log.VERBOSE)) {
            Log.i("FirebaseWorker", content);
        }
    }

    @Override
    public final void onSuccess() {
        log("fcm onSuccessful");
        // Cancels any retry queued by onFailed before completing the future with success; a null
        // completer means none has been attached yet.
        WorkManager.getInstance(AppContext.getInstance().getContext()).cancelUniqueWork("fcm_token_job");
        if (completer != null) {
            completer.set(Result.success());
        }
    }

    @Override
    public final void onFailed(String token) {
        log("fcm onFailed");
        Data data = new Data.Builder()
                .putString("token", token)
                .putString("tag", "fcm_token_job")
                .build();
        // The retry carries the same token and tag, waits 600 seconds (10 minutes) and needs a
        // connected network; REPLACE drops any earlier fcm_token_job, so only the newest retry is
        // kept.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(FirebaseWorker.class)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .setInputData(data)
                .setInitialDelay(10 * 60, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(AppContext.getInstance().getContext()).enqueueUniqueWork("fcm_token_job", ExistingWorkPolicy.REPLACE, work);
    }
    
    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        final String tag;
        final String token;
        Data inputData = getInputData();
        if (inputData != null) {
            tag = inputData.getString("tag");
            token = inputData.getString("token");
        } else {
            tag = null;
            token = null;
        }
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Nullable
            @Override
            public final Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<Result> completer) throws Exception {
                FirebaseWorker.this.completer = completer;
                FirebaseWorker.log("startWork tag = " + tag);
                Object tmp = null;
                // Token jobs post only a non-empty token; the poster runs on AsyncTask's thread
                // pool and gets this worker as its FcmPostListener.
                if ("fcm_token_job".equals(tag)) {
                    if (!TextUtils.isEmpty(token)) {
                        FcmTokenPoster poster = new FcmTokenPoster(token, FirebaseWorker.this);
                        tmp = poster;
                        poster.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else if ("update_user_info_job".equals(tag)) {
                    try {
                        // A null or empty instance token is sent as an empty string, along with
                        // the device manufacturer.
                        String instanceToken = FirebaseInstanceId.getInstance().getToken();
                        Call<ResultData<Empty>> call = RequestManager.getInstance().getApi()
                                .updateUserInfo("7.5.15_1029", Build.MANUFACTURER, TextUtils.isEmpty(instanceToken) ? "" : instanceToken);
                        tmp = call;
                        call.enqueue(new UserInfoUpdateCallback(completer));
                    } catch (Exception e) {
                        FirebaseWorker.log("updateUserInfo error");
                        if (completer != null) {
                            completer.setException(e);
                        }
                        tmp = null;
                    }
                }
                // The returned object only labels the future for debugging, so a placeholder is
                // returned when nothing was started.
                if (tmp == null) {
                    tmp = new Object();
                }
                return tmp;
            }
        });
    }
}
