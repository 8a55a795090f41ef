/*
 * Unpacks a downloaded button archive, named by the item id, into a fresh folder of the same name,
 * deletes the archive and hands the item to the install callback. Any exception along the way
 * instead removes the item's waiting listener from the manager and posts the failure runnable, so
 * that listener hears one outcome.
 */
package app.theme.creator;

import android.util.Log;

import app.files.FileUtils;
import app.startup.AppContext;

import com.bralerix.tortaren.model.ButtonItem;

import customtheme.CustomThemeButtonViewHolder;

import java.io.File;

public final class ButtonUnzipTask implements Runnable {
    public final ButtonManager manager;
    public final ButtonItem item;
    public final ButtonManager.ButtonInstallCallback callback;

    public ButtonUnzipTask(ButtonManager buttonManager, ButtonItem buttonItem, ButtonManager.ButtonInstallCallback buttonInstallCallback) {
        this.manager = buttonManager;
        this.item = buttonItem;
        this.callback = buttonInstallCallback;
    }

    @Override
    public final void run() {
        try {
            File file = new File(this.manager.getButtonDir(), this.item.getId() + ".zip");
            File file2 = new File(file.getParentFile(), this.item.getId());
            // An existing folder is wiped first, so earlier files do not mix with the newly
            // unpacked ones.
            if (file2.exists()) {
                FileUtils.deleteRecursively(file2);
            }
            file2.mkdir();
            FileUtils.unzip(file, file2.getAbsolutePath());
            // The archive is deleted only after a successful unzip; if unzipping throws, it stays
            // on disk.
            if (file.exists()) {
                FileUtils.deleteRecursively(file);
            }
            this.callback.onUnzipped(this.item);
        } catch (Exception e) {
            Log.e("ButtonManager", "unzip fail");
            synchronized (this.manager.pendingCallbacks) {
                CustomThemeButtonViewHolder.ButtonSelectListener listener = this.manager.pendingCallbacks.remove(this.item.getId());
                if (listener != null) {
                    AppContext.getInstance().getHandler().post(new ButtonDownloadFailRunnable(listener, this.item));
                }
            }
        }
    }
}
