/*
 * Tracks downloads of button effect archives and unzips finished ones on a single background
 * thread, then tells whoever is waiting for the item. Callbacks wait in pendingCallbacks keyed by
 * item id. Each ending event (stopped, error or unzipped) removes the entry under the map's lock
 * and posts a PostedCallback to the app handler, with code 5, 7 or 6 in that order. An id with no
 * waiting callback is dropped silently, and because the entry is removed, a callback fires at most
 * once.
 */
package app.theme.creator;

import android.util.SparseArray;

import app.download.DownloadListener;
import app.download.HighNativeSource2;
import app.download.LoadInfo;
import app.startup.AppContext;
import app.quadafen.TaskCallback;

import com.bralerix.tortaren.model.ButtonEffectItem;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.files.FileUtils;

import tasks.PostedCallback;

import util.thread.NamedThreadFactory;

public final class ButtonEffectManager implements DownloadListener {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile ButtonEffectManager instance;

    /**
     * One worker thread, so unzips run one at a time in submission order.
     */
    public ScheduledThreadPoolExecutor executor;
    /**
     * An item with id 0 and type 0, built once per manager.
     */
    public ButtonEffectItem defaultItem;
    /**
     * Guarded by synchronizing on the map itself, because download events and the unzip thread
     * both touch it.
     */
    public final SparseArray<TaskCallback> pendingCallbacks;

    public ButtonEffectManager() {
        NamedThreadFactory factory = new NamedThreadFactory("button-effect-unzip", true);
        this.executor = new ScheduledThreadPoolExecutor(1, factory);
        this.pendingCallbacks = new SparseArray<>();
        this.defaultItem = new ButtonEffectItem();
        this.defaultItem.setId(0);
        this.defaultItem.setType(0);
    }

    @Override
    public final void onAdded(LoadInfo loadInfo) {
    }

    @Override
    public final void onRemoved(LoadInfo loadInfo) {
    }

    @Override
    public final void onWaiting(LoadInfo loadInfo) {
    }

    public final void onStarted(LoadInfo loadInfo) {
    }

    @Override
    public final void onStopped(HighNativeSource2 request, LoadInfo loadInfo) {
        // The item was attached to the request as extraData; its id is the map key.
        ButtonEffectItem buttonEffectItem = (ButtonEffectItem) request.loadInfo.extraData;
        // The get and the remove happen together under the lock, so a concurrent event for the
        // same id cannot also claim the callback.
        synchronized (this.pendingCallbacks) {
            TaskCallback remove = this.pendingCallbacks.get(buttonEffectItem.getId());
            this.pendingCallbacks.remove(buttonEffectItem.getId());
            if (remove == null) {
                return;
            }
            // Posting runs the callback on the handler's thread rather than the download thread.
            AppContext.getInstance().getHandler().post(new PostedCallback(remove, buttonEffectItem, 5));
        }
    }

    @Override
    public final void onPaused(HighNativeSource2 request, LoadInfo loadInfo) {
    }

    @Override
    public final void onError(HighNativeSource2 request, LoadInfo loadInfo, int error) {
        ButtonEffectItem buttonEffectItem = (ButtonEffectItem) request.loadInfo.extraData;
        synchronized (this.pendingCallbacks) {
            TaskCallback remove = this.pendingCallbacks.get(buttonEffectItem.getId());
            this.pendingCallbacks.remove(buttonEffectItem.getId());
            if (remove == null) {
                return;
            }
            AppContext.getInstance().getHandler().post(new PostedCallback(remove, buttonEffectItem, 7));
        }
    }

    @Override
    public final void onFinished(HighNativeSource2 request, LoadInfo loadInfo) {
        // The listener runs on the unzip thread after extraction. It points the item at its
        // unpacked folder, then releases the callback with code 6.
        ButtonEffectItem buttonEffectItem = (ButtonEffectItem) request.loadInfo.extraData;
        ButtonEffectListener buttonEffectListener = new ButtonEffectListener() {
            @Override
            public final void onUnzipped(ButtonEffectItem buttonEffectItem2) {
                buttonEffectItem2.setEffectPathListByFile(ButtonEffectManager.this.getEffectFile(String.valueOf(buttonEffectItem2.getId())));
                synchronized (ButtonEffectManager.this.pendingCallbacks) {
                    TaskCallback remove = ButtonEffectManager.this.pendingCallbacks.get(buttonEffectItem2.getId());
                    ButtonEffectManager.this.pendingCallbacks.remove(buttonEffectItem2.getId());
                    if (remove == null) {
                        return;
                    }
                    AppContext.getInstance().getHandler().post(new PostedCallback(remove, buttonEffectItem2, 6));
                }
            }
        };
        // With no item there is no id to look up, so the unzip is skipped and any waiting callback
        // stays in the map.
        if (buttonEffectItem != null) {
            this.executor.execute(new ButtonEffectUnzipTask(this, buttonEffectItem, buttonEffectListener, 1));
        }
    }

    /**
     * Folder named by the item id inside the storage directory for button effects; onUnzipped
     * reads the effect paths from here.
     */
    public final File getEffectFile(String str) {
        return new File(FileUtils.getStorageDir(AppContext.getInstance().getContext(), "custom_theme_button_effect_style"), str);
    }

    public static ButtonEffectManager getInstance() {
        if (instance == null) {
            synchronized (ButtonEffectManager.class) {
                if (instance == null) {
                    instance = new ButtonEffectManager();
                }
            }
        }
        return instance;
    }

    public interface ButtonEffectListener {
        void onUnzipped(ButtonEffectItem item);
    }
}
