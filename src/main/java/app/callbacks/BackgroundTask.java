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
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import com.facebook.appevents.n_2;

import playerutil.Counter;

import java.util.Objects;
import java.util.concurrent.Future;

import future.CameraProviderFuture;

import keyboard.KeyboardBoard;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask implements Runnable {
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
                LocationManagerCompat.a((Consumer) target, (Location) argument);
                return;
            case 2: {
                Context appContext = (Context) this.target;
                n_2 logger = (n_2) this.argument;
                Intrinsics.checkNotNullParameter(appContext, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle params = new Bundle();
                // Each class name pairs by position with the parameter name in the next array;
                // both must stay the same length of 11.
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
                        // Each present library sets bit index, e.g. only the first and third give
                        // 1 + 4 = 5.
                        bitmask += 1 << index;
                    } catch (ClassNotFoundException ignore) {
                    }
                    // next passes 10 after index 10, the last of the 11 entries, so the loop ends
                    // there.
                    if (next > 10) {
                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        int storedBitmask = sharedPreferences.getInt("kitsBitmask", 0);
                        // The initialise event is logged only when the set of present libraries
                        // differs from the stored one, so it fires once per change.
                        if (storedBitmask != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.f("fb_sdk_initialize", params);
                            return;
                        }
                        return;
                    }
                    index = next;
                }
            }
            case 3: {
                com.google.android.exoplayer2.drm.e.a_2 event = (com.google.android.exoplayer2.drm.e.a_2) this.target;
                ((com.google.android.exoplayer2.drm.e) this.argument).G(event.a, event.b);
                return;
            }
            case 4: {
                Counter counter = (Counter) this.target;
                Counter.Listener listener = (Counter.Listener) this.argument;
                int snapshot;
                // The count is copied under the lock and the listener runs outside it, so a slow
                // listener does not hold the lock.
                synchronized (counter.lock) {
                    snapshot = counter.count;
                }
                listener.onCountChanged(snapshot);
                return;
            }
            default:
                KeyboardBoard tvKeyboard = (KeyboardBoard) this.target;
                Future future = (CameraProviderFuture) this.argument;
                Objects.requireNonNull(tvKeyboard);
                try {
                    // get blocks until the provider future completes; any failure in binding is
                    // only printed.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) future.get();
                    // Lens facing 1 is required for the selector.
                    tvKeyboard.cameraSelector = new CameraSelector.Builder().requireLensFacing(1).build();
                    tvKeyboard.preview = new Preview.Builder().build();
                    // Earlier use cases are unbound so only this preview stays bound to the
                    // keyboard's lifecycle.
                    processCameraProvider.unbindAll();
                    processCameraProvider.bindToLifecycle(tvKeyboard, tvKeyboard.cameraSelector, tvKeyboard.preview);
                    tvKeyboard.preview.setSurfaceProvider(tvKeyboard.previewView.getSurfaceProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
