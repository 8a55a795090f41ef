/*
 * Runs app startup and first-launch bookkeeping. setup takes the Application context, registers
 * module providers, starts the background and dictionary loaders, fills the asset size cache and
 * posts DeviceCompatTask for ten seconds later. runPendingTasks waits until App exposes this
 * object, then calls checkFirstLaunch and after it scheduleUserInfoUpdate. Both read the saved
 * version code, whose static copy uses -1 to mean not yet read. scheduleUserInfoUpdate queues a
 * network-bound user-info job when that code is nonzero, then stores 0 so that a later process
 * start does not queue it again.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import assets.AssetFileSizeCache;
import assets.AssetSizeReader;

import app.util2.TaskExecutors;

import loader.BackgroundLoader;
import loader.LoadTask;
import loader.ServiceListener;

import com.bralerix.modularization.ZalleRio;
import com.bralerix.modularization.Sound;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.service.FirebaseWorker;
import com.bralerix.widget.WidgetHelper;

import core.AppFilter;
import core.ApplicationHolder;

import dictionary.DictionaryLoadTask;
import dictionary.DictionaryManager;

import display.DimenUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

import logging.AppLogger;

import modules.ModuleRegistry;

import util.PrefStore;

public final class AppBootstrap {
    /**
     * -1 means the preference has not been read yet. Any other value was loaded by
     * scheduleUserInfoUpdate and takes priority over the preference.
     */
    public static int savedVersionCode = -1;
    /**
     * Null until checkFirstLaunch runs; after that it is true only when the saved version code was
     * 0.
     */
    public Boolean firstLaunch = null;
    /**
     * Null until scheduleUserInfoUpdate runs. That null test makes the method's body run once per
     * instance.
     */
    public Boolean isUpgrade = null;

    public final void setup(Context context) {
        List<String> previousNames = ModuleRegistry.names;
        ModuleRegistry.names = Arrays.asList("ZalleRio,Sound,Theme".split(","));
        RequestManager.getInstance().init(context);
        // Each provider is registered only when its module reports support, so an unsupported
        // module gets no instance callback.
        if (ZalleRio.isSupport()) {
            ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        }

        if (Sound.isSupport()) {
            Sound.setGetInstanceCallback(new SoundProvider());
        }

        AppFilter.Blocklist.instance.init(context);
        ExecutorService loaderExecutor = BackgroundLoader.executor;
        BackgroundLoader backgroundLoader = BackgroundLoader.Holder.INSTANCE;
        // The listener is set before the load task is queued, so it is already in place when the
        // task runs on the loader executor.
        backgroundLoader.listener = new ServiceCallback();
        BackgroundLoader.executor.execute(new LoadTask(backgroundLoader));
        DictionaryManager dictionaryManager = DictionaryManager.getInstance(context);
        dictionaryManager.executor.execute(new DictionaryLoadTask(dictionaryManager));
        AssetFileSizeCache sizeCache = AssetFileSizeCache.getInstance();
        if (!sizeCache.initialized) {
            synchronized (AssetFileSizeCache.class) {
                sizeCache.reader = new AssetSizeReader(context);
                sizeCache.initialized = true;
            }
        }
        // Delayed by 10000 ms (ten seconds), so the compatibility work and the stats refresh run
        // after startup on the AppContext handler.
        AppContext.getInstance().getHandler().postDelayed(new DeviceCompatTask(), 10000L);
        // The cast requires the Application context; any other Context type throws
        // ClassCastException here.
        Application application = AppLogger.application = (Application) context;
        ApplicationHolder.INSTANCE.application = application;
        DimenUtils.widgetHelper = new WidgetHelper();
    }

    public final void scheduleUserInfoUpdate() {
        if (this.isUpgrade == null) {
            this.isUpgrade = Boolean.FALSE;
            // Caches the stored code in the static field. For example, a stored 57 makes
            // savedVersionCode 57, and later getSavedVersionCode calls return 57 without reading
            // preferences.
            savedVersionCode = getSavedVersionCode();
            // The install time is written together with its flag in one putAll, so it is recorded
            // once and later calls never overwrite it.
            if (!PrefStore.getBoolean("install_time_recorded", false)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("keyboard_install_time", System.currentTimeMillis());
                map.put("install_time_recorded", Boolean.TRUE);
                PrefStore.putAll(map);
            }

            if (savedVersionCode != 0) {
                // Always true inside this branch, because savedVersionCode is nonzero here.
                this.isUpgrade = savedVersionCode != 0;
                Data data = new Data.Builder().putString("tag", "update_user_info_job").build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FirebaseWorker.class)
                        .addTag("update_user_info_job")
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setInputData(data).build();
                // KEEP leaves an already pending job with this unique name in place instead of
                // queueing a duplicate.
                WorkManager.getInstance(AppContext.getInstance().getContext()).enqueueUniqueWork("update_user_info_job", ExistingWorkPolicy.KEEP, request);
                // Resetting the stored code to 0 means a fresh process reads 0 and skips this
                // branch. This process still holds the old value in savedVersionCode.
                PrefStore.putInt("PREF_APP_VERSIONCODE", 0);
            }
        }
    }

    public static int getSavedVersionCode() {
        if (savedVersionCode != -1) {
            return savedVersionCode;
        } else {
            // Falls back to the preference, which defaults to 0 when unset; the value read is not
            // cached here.
            return PrefStore.getInt("PREF_APP_VERSIONCODE", 0);
        }
    }

    public final void checkFirstLaunch() {
        if (this.firstLaunch == null) {
            // Evaluated only once. With nothing stored, the code is 0 and this counts as a first
            // launch.
            this.firstLaunch = getSavedVersionCode() == 0;
        }
    }

    public static void runPendingTasks() {
        App instance = App.getInstance();
        if (instance != null) {
            AppBootstrap serviceManagerTemp = instance.getServiceManagerTemp();
            // Fast path: when the service manager already exists, both steps run on the calling
            // thread.
            if (serviceManagerTemp != null) {
                serviceManagerTemp.checkFirstLaunch();
                App.getInstance();
                serviceManagerTemp.scheduleUserInfoUpdate();
                return;
            }
        }

        ThreadPoolExecutor executor = TaskExecutors.executor;
        // Waits until the app has created its service manager
        Callable<AppBootstrap> waitForServiceManager = new Callable<AppBootstrap>() {
            @Override
            public AppBootstrap call() throws Exception {
                // Polls without pausing until both App and its service manager are non-null; the
                // task does not finish while either stays null.
                while (true) {
                    App app = App.getInstance();
                    if (app == null) {
                        continue;
                    }

                    AppBootstrap sm;
                    do {
                        sm = app.getServiceManagerTemp();
                    } while (sm == null);
                    return sm;
                }
            }
        };
        executor.execute(new FutureTask<AppBootstrap>(waitForServiceManager) {
            @Override
            public final void done() {
                // done runs after the poll returns. Any exception from get is caught and ignored,
                // so the two calls are then skipped.
                try {
                    AppBootstrap sm = this.get();
                    if (sm != null) {
                        sm.checkFirstLaunch();
                        App.getInstance();
                        sm.scheduleUserInfoUpdate();
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Empty implementation that setup hands to BackgroundLoader as its listener.
     */
    public final class ServiceCallback implements ServiceListener {
    }
}
