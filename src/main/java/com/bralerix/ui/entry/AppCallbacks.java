package com.bralerix.ui.entry;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.fcm.FcmTokenPoster;

import com.kika.modulesystem.workman.WorkMan;

/**
 * The FCM token listener (FCM_TOKEN_LISTENER): a token the launch obtained is posted to the server.
 */
public final class AppCallbacks {
    public static final OnCompleteListener<InstanceIdResult> FCM_TOKEN_LISTENER = new OnCompleteListener<InstanceIdResult>() {
        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            // A failed task or a missing result posts nothing.
            if (!task.isSuccessful() || task.getResult() == null) {
                return;
            }
            String token = task.getResult().getToken();
            if (!TextUtils.isEmpty(token)) {
                // An empty token is skipped. The shared thread pool runs the post without waiting
                // behind other AsyncTasks on the default serial executor.
                new FcmTokenPoster(token, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    /** Run after a bitmap decode ran out of memory: asks for a collection off the main thread. */
    public static final WorkMan.WorkSubmitCallback<Void> GC_AFTER_OUT_OF_MEMORY = result -> System.gc();
}
