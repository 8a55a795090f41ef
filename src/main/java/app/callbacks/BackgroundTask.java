/*
 * Runs one of several unrelated background jobs chosen by an integer kind, with target and
 * argument cast to whatever that kind requires. Kinds 0 to 4 forward to a camera helper, a
 * location consumer, an SDK library probe, a DRM listener and a network-type listener; any other
 * kind binds a camera preview once a camera provider future resolves. The caller must pair the
 * kind with matching object types, or the cast in run throws.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

import java.util.Objects;
import java.util.concurrent.Future;

import future.CameraProviderFuture;

import keyboard.KeyboardBoard;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(); every value outside 0 to 4 falls to the camera preview branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 1:
                ((Consumer) target).accept((Location) argument);
                return;
            case 2: {
                Context appContext = (Context) this.target;
                AppEventsLoggerImpl logger = (AppEventsLoggerImpl) this.argument;
                Intrinsics.checkNotNullParameter(appContext, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle params = new Bundle();
                // The two arrays are parallel: entry i of the class names decides whether the
                // parameter at entry i is set and whether bit i of the mask is added.
                String[] fbSdkLibClassNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] fbsdkLibParamNames = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                while (true) {
                    int next = index + 1;
                    String className = fbSdkLibClassNames[index];
                    String paramName = fbsdkLibParamNames[index];
                    try {
                        Class.forName(className);
                        params.putInt(paramName, 1);
                        // Each loadable class sets its own bit; for example, finding only the
                        // classes at indices 0 and 3 gives 1 + 8 = 9.
                        bitmask += 1 << index;
                    } catch (ClassNotFoundException ignore) {
                    }
                    // With 11 entries the last index is 10, so the loop stops right after index 10
                    // has been checked, when next becomes 11.
                    if (next > 10) {
                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                        int storedBitmask = sharedPreferences.getInt("kitsBitmask", 0);
                        // The event is logged only when the set of found libraries differs from
                        // the stored mask; with the default of 0 and no libraries found, nothing
                        // is written or logged.
                        if (storedBitmask != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.logEvent("fb_sdk_initialize", params);
                            return;
                        }
                        return;
                    }
                    index = next;
                }
            }
            case 3: {
                // The dispatcher's window index and media period id are passed through unchanged
                // to the listener.
                DrmSessionEventListener.EventDispatcher event = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.argument).onDrmKeysLoaded(event.windowIndex, event.mediaPeriodId);
                return;
            }
            case 4: {
                NetworkTypeObserver counter = (NetworkTypeObserver) this.target;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) this.argument;
                // The type is copied under the observer's lock and the listener runs outside it, so
                // a slow listener does not hold the lock.
                int snapshot = counter.getNetworkType();
                listener.onNetworkTypeChanged(snapshot);
                return;
            }
            default:
                KeyboardBoard tvKeyboard = (KeyboardBoard) this.target;
                Future future = (CameraProviderFuture) this.argument;
                Objects.requireNonNull(tvKeyboard);
                try {
                    // get() blocks the running thread until the provider future completes, and
                    // throws if it failed.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) future.get();
                    tvKeyboard.cameraSelector = new CameraSelector.Builder().requireLensFacing(1).build();
                    tvKeyboard.preview = new Preview.Builder().build();
                    // Unbinding everything first leaves this selector and preview as the use cases
                    // bound to the keyboard's lifecycle.
                    processCameraProvider.unbindAll();
                    processCameraProvider.bindToLifecycle(tvKeyboard, tvKeyboard.cameraSelector, tvKeyboard.preview);
                    tvKeyboard.preview.setSurfaceProvider(tvKeyboard.previewView.getSurfaceProvider());
                } catch (Exception e) {
                    // Any failure, including one after the selector or preview fields were
                    // assigned, is only printed, so those fields may hold new objects without a
                    // bound camera.
                    e.printStackTrace();
                }
        }
    }
}
