/*
 * Creates and caches one instance of each ServiceType, either on demand or ahead of time through
 * handler messages. getService returns the cached instance, or cancels any queued creation message
 * and creates the service on the caller's thread. dispatch queues creation on the main looper or
 * on a private work thread, depending on the type's looperType. createService is synchronized and
 * checks the cache again, so a queued creation and a direct creation still produce one instance.
 * Each new instance gets onCreate at once and onDelayedInit later.
 */
package services;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import servicemodules.BaseService;

public final class ServiceManager {

    /**
     * Built when the class loads, which starts the work thread and binds the main-looper handler.
     */
    public static ServiceManager instance = new ServiceManager();

    /**
     * Keyed by ServiceType. getService reads it without taking the lock, and only createService
     * writes to it, under the lock.
     */
    public ConcurrentHashMap instances = new ConcurrentHashMap();

    public ServiceHandler workHandler;

    public ServiceHandler mainHandler;

    public static <T extends BaseService> T getService(ServiceType ty) {
        BaseService var = (BaseService) instance.instances.get(ty);
        if (var == null) {
            ServiceHandler hd = ty.looperType == 1 ? instance.mainHandler : instance.workHandler;
            // The message code is the ordinal plus 2000; for example, SERVICE_STATE (ordinal 3)
            // uses 2003. Removing that message stops a dispatched creation from running afterward.
            hd.removeMessages(ty.ordinal() + 2000);
            var = instance.createService(ty);
        }

        return (T) var;
    }

    public final synchronized BaseService createService(ServiceType ty) {
        if (this.instances.get(ty) == null) {
            long startCreateTime = SystemClock.elapsedRealtime();
            Objects.requireNonNull(ty);
            BaseService sv = null;

            try {
                sv = (BaseService) ty.serviceClass.newInstance();
            } catch (Exception ex) {
            }

            sv.onCreate();
            long endCreateTime = SystemClock.elapsedRealtime();
            this.instances.put(ty, sv);

            // the created service gets its delayed init after 10 seconds
            Message msg = new Message();
            msg.what = 3000;
            msg.obj = sv;
            if (ty.looperType == 1) {
                this.mainHandler.sendMessageDelayed(msg, 10000L);
            } else {
                this.workHandler.sendMessageDelayed(msg, 10000L);
            }

            return sv;
        } else {
            return (BaseService) this.instances.get(ty);
        }
    }

    /**
     * 构造方法
     */
    public ServiceManager() {
        // The thread is started before getLooper is called; getLooper blocks until the thread's
        // looper is ready.
        HandlerThread thread = new HandlerThread("work_thread");
        thread.start();
        this.workHandler = new ServiceHandler(thread.getLooper());
        this.mainHandler = new ServiceHandler(Looper.getMainLooper());
    }


    public final void dispatch(ServiceType ty) {
        ServiceHandler hd;
        Message msg;
        if (ty.looperType == 1) {
            hd = this.mainHandler;
            msg = new Message();
        } else {
            hd = this.workHandler;
            msg = new Message();
        }

        // Codes stay inside the 2000..2999 range the handler accepts as long as there are fewer
        // than 1000 types.
        msg.what = ty.ordinal() + 2000;
        msg.obj = ty;
        hd.sendMessage(msg);
    }

    /**
     * Handler
     */
    public final class ServiceHandler extends Handler {


        public ServiceHandler(Looper looper) {
            super(looper);
        }

        // 2000..2999 creates the service of that ordinal, 3000 runs a created service's delayed init
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what >= 2000 && msg.what <= 2999) {
                createService((ServiceType) msg.obj);
            } else if (msg.what == 3000) {
                BaseService s = (BaseService) msg.obj;
                s.onDelayedInit();
            }
        }
    }
}
