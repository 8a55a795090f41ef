/*
 * Runs one of several queued jobs chosen by kind, casting target and argument to the types that
 * kind needs. Kind 2 adds an app event to a shared, lock-guarded collection and then either makes
 * a threshold call or schedules one delayed task; kind 5 files a value into a registry's active or
 * idle set; the other kinds forward straight to camera, DRM, work-result or button-effect
 * callbacks.
 */
package app.callbacks;

import android.os.Looper;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.startup.AppContext;
import app.quadafen.TaskCallback;

import com.facebook.appevents.a_2;
import com.facebook.appevents.d_2;
import com.facebook.appevents.j_2;
import com.facebook.appevents.l_2;
import com.facebook.appevents.n_2;
import com.facebook.appevents.t_2;
import com.facebook.appevents.y_2;
import com.bralerix.tortaren.model.ButtonEffectItem;

import crashguard.CrashGuard;

import playerutil.ThreadIds;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import processing.Processor;

import store.Registry;

import provider.ValueProvider;

import player.MediaTarget;

import kotlin.jvm.internal.Intrinsics;

import result.Result;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 1:
                Preview.b((Preview.SurfaceProvider) target, (SurfaceRequest) argument);
                return;
            case 2: {
                a_2 accessTokenAppIdPair = (a_2) this.target;
                d_2 appEvent = (d_2) this.argument;
                j_2 appEventsNewLogger = j_2.a;
                // The whole branch is skipped while CrashGuard reports this class as crashing, and
                // any throwable inside is handed to CrashGuard instead of escaping the runnable.
                if (!CrashGuard.isCrashing(j_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppIdPair, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        AppContext collection = j_2.b;
                        // The collection is locked only for the lookup and add; the count check
                        // below runs after the lock is released.
                        synchronized (collection) {
                            y_2 state = collection.stateFor(accessTokenAppIdPair);
                            if (state != null) {
                                state.a(appEvent);
                            }
                        }
                        if (n_2.c.b() != l_2.b.EXPLICIT_ONLY) {
                            // Outside EXPLICIT_ONLY mode, a count above 100 calls j_2.d with
                            // EVENT_THRESHOLD instead of scheduling; for example 101 stored events
                            // take that branch and 100 do not.
                            if (j_2.b.eventCount() > 100) {
                                j_2.d(t_2.EVENT_THRESHOLD);
                            } else if (j_2.d == null) {
                                // A task is scheduled 15 seconds out only while j_2.d is null, so
                                // repeated events reuse the one already stored there.
                                j_2.d = j_2.c.schedule(j_2.e_3, 15L, TimeUnit.SECONDS);
                            }
                        } else if (j_2.d == null) {
                            j_2.d = j_2.c.schedule(j_2.e_3, 15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable th) {
                        CrashGuard.handle(th, j_2.class);
                    }
                }
                return;
            }
            case 3: {
                com.google.android.exoplayer2.drm.b.e reference = (com.google.android.exoplayer2.drm.b.e) this.target;
                MediaTarget mediaTarget = (MediaTarget) this.argument;
                com.google.android.exoplayer2.drm.b manager = reference.this$0;
                // Nothing happens unless manager.p is non-zero and reference.c is false; past that
                // check the looper must be set, or requireNonNull throws.
                if (manager.p != 0 && !reference.c) {
                    Looper looper = manager.t;
                    Objects.requireNonNull(looper);
                    reference.b = manager.e(looper, reference.a, mediaTarget, false);
                    reference.this$0.n.add(reference);
                    return;
                }
                return;
            }
            case 4: {
                Processor.Listener listener = (Processor.Listener) this.target;
                Result workResult = (Result) this.argument;
                Processor processor = listener.processor;
                int i = ThreadIds.ID;
                processor.handleResult(workResult);
                return;
            }
            case 5: {
                Registry registry = (Registry) this.target;
                ValueProvider holder = (ValueProvider) this.argument;
                Object object = holder;
                // Choosing the set and adding to it happen under one registry lock, so another
                // synchronized user cannot swap active in between.
                synchronized (registry) {
                    Set set;
                    // With no active set the holder itself goes into idle; with one, the holder's
                    // current value goes into active, so the two sets hold different kinds of
                    // object.
                    if (registry.active == null) {
                        set = registry.idle;
                    } else {
                        set = registry.active;
                        object = holder.get();
                    }
                    set.add(object);
                }
                return;
            }
            default:
                ((TaskCallback) target).onResult((ButtonEffectItem) argument);
        }
    }
}
