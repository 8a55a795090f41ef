/*
 * Tests FirebaseWorker, which posts a token or the user info to ThemeStoreServer, and the startup
 * path that queues the user-info job. setUp resets WorkManager's singleton, initializes it again,
 * starts the server and clears the recorded POSTs, so index 0 is this test's first request. The
 * worker helper builds the worker directly through the default factory, with tag and token input
 * data and a same-thread executor. The tests call startWork and poll the returned future while
 * idling the main looper. The last test launches EntryActivity to check how many user-info jobs a
 * version change queues.
 */
package com.bralerix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.bralerix.plugin.manager.App;
import com.bralerix.ui.entry.EntryActivity;

import app.startup.AppBootstrap;
import util.PrefStore;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task on the calling thread, so the worker's background work happens inside
     * startWork's caller.
     */
    private final Executor direct = Runnable::run;
    private ListenableWorker worker;

    @Before
    public void setUp() throws Exception {
        // Clearing the delegate lets initialize run again in each test; a second initialization of
        // a live instance throws IllegalStateException.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().build());
        ThemeStoreServer.start();
        ThemeStoreServer.POSTS.clear();
    }

    private ListenableWorker worker(String tag, String token) {
        // The tag also goes into the worker's tag set, and the run attempt count starts at 0.
        Data data = new Data.Builder().putString("tag", tag).putString("token", token).build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), data, Collections.singleton(tag),
                new WorkerParameters.RuntimeExtras(), 0, direct, null, WorkerFactory.getDefaultWorkerFactory(), null, null);
        // Held in a field as WorkManager holds a running worker: its future's completer lives there.
        worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, FirebaseWorker.class.getName(), params);
        return worker;
    }

    /**
     * Polls up to 1500 times at 20 ms, about 30 s, without failing. A final idle runs callbacks
     * queued at completion, and the caller's get with a 1 s timeout then reports a future that
     * never finished.
     */
    private static void await(ListenableFuture<?> future) throws Exception {
        for (int i = 0; i < 1500 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newTokenReachesTheServerThroughTheWorker() throws Exception {
        ListenableFuture<ListenableWorker.Result> result = worker("fcm_token_job", "tok-1").startWork();
        await(result);
        // The POSTS list is the failure message, so a mismatch shows what reached the server.
        assertEquals(ThemeStoreServer.POSTS.toString(), ListenableWorker.Result.success(), result.get(1, TimeUnit.SECONDS));
        assertEquals("POST /users/token token=tok-1", ThemeStoreServer.POSTS.get(0));
    }

    @Test
    public void aFailedPostIsRequeued() throws Exception {
        // With the server stopped the post fails, and the loop waits for unique work named after
        // the tag to show up as queued again.
        ThemeStoreServer.stop();
        worker("fcm_token_job", "tok-2").startWork();
        List<WorkInfo> queued = Collections.emptyList();
        for (int i = 0; i < 1500 && queued.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork("fcm_token_job").get();
        }
        // Exactly one ENQUEUED entry and no recorded POST show that the token was put back in the
        // queue rather than sent.
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        assertTrue(ThemeStoreServer.POSTS.isEmpty());
    }

    @Test
    public void userInfoJobSendsVersionAndManufacturer() throws Exception {
        // The user-info job takes no token, so null is passed.
        ListenableFuture<ListenableWorker.Result> result = worker("update_user_info_job", null).startWork();
        await(result);
        assertEquals(ListenableWorker.Result.success(), result.get(1, TimeUnit.SECONDS));
        assertEquals(1, ThemeStoreServer.POSTS.size());
        assertTrue(ThemeStoreServer.POSTS.get(0), ThemeStoreServer.POSTS.get(0).startsWith("POST /users/info version=7.5.15_1029&manufacturer="));
    }

    private List<WorkInfo> launchAndListUserInfoJobs() throws Exception {
        // Pauses Robolectric's choreographer so frame callbacks wait instead of running on their
        // own during activity setup.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(EntryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("update_user_info_job").get();
    }

    @Test
    public void userInfoJobIsQueuedOnceAfterAnUpgrade() throws Exception {
        // Stored version code 1028: the first launch queues one job and leaves 0 in the
        // preference.
        PrefStore.putInt("PREF_APP_VERSIONCODE", 1028);
        assertEquals(1, launchAndListUserInfoJobs().size());
        assertEquals(0, PrefStore.getInt("PREF_APP_VERSIONCODE", -1));
        // Cancelling leaves a CANCELLED record; pruneWork removes finished work so the list can
        // come back empty.
        WorkManager.getInstance(context).cancelUniqueWork("update_user_info_job").getResult().get();
        WorkManager.getInstance(context).pruneWork().getResult().get();
        // Resetting the cached code and running App.onCreate again starts over as a new process
        // would, with the preference kept as the first launch left it.
        AppBootstrap.savedVersionCode = -1;
        ((App) context).onCreate();
        // The second launch, with that stored value, queues no job.
        assertTrue(launchAndListUserInfoJobs().isEmpty());
    }
}
