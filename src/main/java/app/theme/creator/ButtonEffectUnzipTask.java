/*
 * Unpacks a downloaded button effect archive into a folder named after the item's id and reports
 * the result. The manager resolves both paths, any existing folder is deleted and recreated empty,
 * the archive is extracted into it, and then the archive is removed before the listener hears of
 * success. On any exception it logs the failure, then, holding the lock on the manager's
 * pendingCallbacks, removes the item's pending callback and, if one was registered, posts it to
 * the app handler in a PostedCallback carrying the item and code 7.
 */
package app.theme.creator;

import android.util.Log;

import app.files.FileUtils;
import app.quadafen.TaskCallback;
import app.startup.AppContext;

import com.bralerix.tortaren.model.ButtonEffectItem;

import java.io.File;

import tasks.PostedCallback;

/** The theme creator's effect unzip job (kind 1): unpacks <id>.zip into the <id> folder. */
public final class ButtonEffectUnzipTask implements Runnable {
    public final ButtonEffectManager manager;
    public final ButtonEffectItem item;
    public final ButtonEffectManager.ButtonEffectListener listener;
    public final int kind;

    public ButtonEffectUnzipTask(ButtonEffectManager manager, ButtonEffectItem item, ButtonEffectManager.ButtonEffectListener listener, int kind) {
        this.manager = manager;
        this.item = item;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            File zip = manager.getEffectFile(item.getId() + ".zip");
            File dir = manager.getEffectFile(String.valueOf(item.getId()));
            // Clearing an existing folder first keeps files left by an earlier unpack from mixing
            // with the new contents.
            if (dir.exists()) {
                FileUtils.deleteRecursively(dir);
            }
            dir.mkdirs();
            FileUtils.unzip(zip, dir.getAbsolutePath());
            // The archive is removed only after extraction succeeds; if unzip throws, the archive
            // stays on disk and the catch path runs.
            zip.delete();
            listener.onUnzipped(item);
        } catch (Exception ex) {
            Log.e("ButtonEffectManager", "unzip fail", ex);
            // The lock is the map itself, so the lookup and removal are atomic against any other
            // code that locks it; only one poster can ever take a given item's callback.
            synchronized (manager.pendingCallbacks) {
                TaskCallback remove = manager.pendingCallbacks.get(item.getId());
                manager.pendingCallbacks.remove(item.getId());
                if (remove != null) {
                    AppContext.getInstance().getHandler().post(new PostedCallback(remove, item, 7));
                }
            }
        }
    }
}
