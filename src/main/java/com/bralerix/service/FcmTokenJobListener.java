/*
 * Turns a finished instance-id lookup into a background job. The token is put into WorkManager
 * input data, and FirebaseWorker runs once a network connection is present. The service is used
 * only as the context for WorkManager.
 */
package com.bralerix.service;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

/** The app's listener for a fresh instance id: queues the token post as FirebaseWorker's "fcm_token_job". */
public final class FcmTokenJobListener implements OnCompleteListener<InstanceIdResult> {
    public final FcmInstanceIdService service;

    public FcmTokenJobListener(FcmInstanceIdService service) {
        this.service = service;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        // A failed lookup or an empty result queues nothing and is not retried here.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        Data data = new Data.Builder().putString("token", task.getResult().getToken()).putString("tag", "fcm_token_job").build();
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(FirebaseWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data).build();
        // Under REPLACE, a new token cancels any still-pending job of the same name, so only the
        // latest token is sent.
        WorkManager.getInstance(service).enqueueUniqueWork("fcm_token_job", ExistingWorkPolicy.REPLACE, work);
    }
}
