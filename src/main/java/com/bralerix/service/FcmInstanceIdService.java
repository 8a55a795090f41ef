/*
 * Handles Firebase Cloud Messaging callbacks: a new token cancels any queued fcm_token_job work
 * and requests the instance ID for FcmTokenJobListener, and each incoming message runs a
 * SilentPushNotifier, whatever its content.
 */
package com.bralerix.service;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.engagement.SilentPushHelper;
import app.startup.AppContext;

import util.ErrorLogger;

public class FcmInstanceIdService extends FirebaseMessagingService {

    public static final String logTag = ErrorLogger.makeTag("FCM");

    @Override
    public final void onNewToken(@NonNull String token) {
        WorkManager.getInstance(AppContext.getInstance().getContext()).cancelUniqueWork("fcm_token_job");
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenJobListener(this));
    }

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        new SilentPushHelper.SilentPushNotifier(this).run();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // AppContext is initialised here because onNewToken reads its context to reach
        // WorkManager.
        if (getBaseContext() != null) {
            AppContext.getInstance().init(getApplicationContext());
        }
    }
}
