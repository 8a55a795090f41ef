package androidx.camera.core;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.fcm.FcmTokenPoster;

import com.kika.modulesystem.workman.WorkMan;

/**
 * The FCM token listener (h): a token the launch obtained is posted to the server.
 */
public final class v_2 {
    public static final OnCompleteListener<InstanceIdResult> h = new OnCompleteListener<InstanceIdResult>() {
        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            if (!task.isSuccessful() || task.getResult() == null) {
                return;
            }
            String token = task.getResult().getToken();
            if (!TextUtils.isEmpty(token)) {
                new FcmTokenPoster(token, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    /** Run after a bitmap decode ran out of memory: asks for a collection off the main thread. */
    public static final WorkMan.WorkSubmitCallback<Void> i = result -> System.gc();
}
