/*
 * Posted from AppBootstrap.setup to apply process-wide runtime changes. It refreshes session stats
 * when due, loads the blocklist, creates the asset loader, proxies the window session and wraps
 * the default uncaught exception handler. Before API 26 it also installs a callback on the main
 * handler of ActivityThread. A missing class, field or method in a reflective step leaves that
 * step undone without stopping the rest.
 */
package app.startup;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import assets.AssetLoader;

import compat.ActivityThreadCallback;
import compat.CrashHandler;
import compat.WindowSessionHandler;

import core.AppFilter;

import hooks.HookState;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import stats.SessionStats;

import timing.StartupTimer;

public final class DeviceCompatTask implements Runnable {

    @Override
    public final void run() {
        SystemClock.elapsedRealtime();
        SessionStats sessionStats = SessionStats.getInstance();
        if (sessionStats.shouldRefresh()) {
            sessionStats.lastRefreshTime = System.currentTimeMillis();
            sessionStats.refresh();
        }
        AppFilter.Blocklist.instance.load(null);
        // The returned instance is unused; the call is made only for what getInstance does.
        AssetLoader.getInstance();

        // Replace the global window session with a proxy (not on API 27)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            try {
                Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
                Field sessionField = globalClass.getDeclaredField("sWindowSession");
                sessionField.setAccessible(true);
                Object session = sessionField.get(null);
                // The static field is still null if no session has been created yet, so
                // getWindowSession is invoked to create and return it.
                if (session == null) {
                    Method getSession = globalClass.getDeclaredMethod("getWindowSession");
                    getSession.setAccessible(true);
                    session = getSession.invoke(null);
                }
                // The proxy implements every interface of the real session and hands calls to
                // WindowSessionHandler, which holds that session. Any failure before this
                // assignment leaves the original session in place.
                sessionField.set(null,
                        Proxy.newProxyInstance(session.getClass().getClassLoader(), session.getClass().getInterfaces(),
                        new WindowSessionHandler(session)));
            } catch (Exception ignored) {
            }
        }

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is passed in so CrashHandler can chain to it. Each run
        // wraps whatever handler is current at that moment.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(handler));

        // Install a callback on the ActivityThread's main handler before API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !HookState.handlerHooked) {
            try {
                Class<?> atClass = Class.forName("android.app.ActivityThread");
                Method method = atClass.getDeclaredMethod("currentActivityThread");
                Object currentAt = method.invoke(null);
                Field hField = atClass.getDeclaredField("mH");
                hField.setAccessible(true);
                Object hInstance = hField.get(currentAt);
                Field mCallbackField = Handler.class.getDeclaredField("mCallback");
                mCallbackField.setAccessible(true);
                // This overwrites any callback already set on that handler.
                mCallbackField.set(hInstance, new ActivityThreadCallback());
                HookState.handlerHooked = true;
            } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                // The flag is set on success and on every failure, so later runs never retry the
                // hook.
                HookState.handlerHooked = true;
            } catch (Throwable e) {
                e.printStackTrace();
                HookState.handlerHooked = true;
            }
        }

        StartupTimer instance = StartupTimer.INSTANCE;
        SystemClock.elapsedRealtime();
    }
}
