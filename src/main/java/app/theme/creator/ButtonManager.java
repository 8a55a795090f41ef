/*
 * Downloads button style archives and installs them. A finished download is unzipped on an
 * executor and its info parsed from the unpacked folder. The select listener waiting on that item
 * id is then told through the app handler. Listeners wait in pendingCallbacks keyed by the item's
 * id and are removed under the map's lock when they fire, so each one gets at most one success or
 * failure. Other download events are ignored.
 */
package app.theme.creator;

import android.util.Log;

import app.download.DownloadListener;
import app.download.HighNativeSource2;
import app.download.LoadInfo;
import app.startup.AppContext;
import app.util2.TaskExecutors;

import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;

import customtheme.CustomThemeButtonViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

import logging.AppLogger;

public final class ButtonManager implements DownloadListener {
    /**
     * Created eagerly when the class loads; the synchronized getter only returns it.
     */
    public static final ButtonManager instance = new ButtonManager();
    public HashMap<String, CustomThemeButtonViewHolder.ButtonSelectListener> pendingCallbacks;
    /**
     * Taken from TaskExecutors rather than created here.
     */
    public ThreadPoolExecutor executor;

    public ButtonManager() {
        this.pendingCallbacks = new HashMap<>();
        this.executor = TaskExecutors.executor;
    }

    public static synchronized ButtonManager getInstance() {
        return instance;
    }

    @Override
    public final void onWaiting(LoadInfo loadInfo) {
    }

    @Override
    public final void onStopped(HighNativeSource2 request, LoadInfo loadInfo) {
    }

    @Override
    public final void onAdded(LoadInfo loadInfo) {
    }

    @Override
    public final void onRemoved(LoadInfo loadInfo) {
    }

    public final void onStarted(LoadInfo loadInfo) {
    }

    @Override
    public final void onPaused(HighNativeSource2 request, LoadInfo loadInfo) {
    }

    @Override
    public final void onError(HighNativeSource2 request, LoadInfo loadInfo, int error) {
        // The item arrives as the request's extraData.
        ButtonItem buttonItem = (ButtonItem) request.loadInfo.extraData;
        Log.e("ButtonManager", AppLogger.newBuilder("Download fail, id = ").append(buttonItem.getId()).toString());
        synchronized (this.pendingCallbacks) {
            // remove returns and clears the entry in one step, so the listener is notified once.
            CustomThemeButtonViewHolder.ButtonSelectListener buttonSelectListenerRemove = this.pendingCallbacks.remove(buttonItem.getId());
            if (buttonSelectListenerRemove == null) {
                return;
            }
            AppContext.getInstance().getHandler().post(new ButtonDownloadFailRunnable(buttonSelectListenerRemove, buttonItem));
        }
    }

    @Override
    public final void onFinished(HighNativeSource2 request, LoadInfo loadInfo) {
        ButtonItem buttonItem = (ButtonItem) request.loadInfo.extraData;
        // Runs on the executor thread after extraction.
        ButtonInstallCallback buttonInstallCallback = new ButtonInstallCallback() {
            @Override
            public final void onUnzipped(ButtonItem buttonItem2) {
                try {
                    // Parses the unpacked folder. On JSONException the item is still reported as a
                    // success, with null info.
                    buttonItem2.setButtonInfo(new ButtonInfo(new File(ButtonManager.this.getButtonDir(), buttonItem2.getId())));
                } catch (JSONException e) {
                    buttonItem2.setButtonInfo(null);
                }
                synchronized (ButtonManager.this.pendingCallbacks) {
                    CustomThemeButtonViewHolder.ButtonSelectListener buttonSelectListenerRemove = ButtonManager.this.pendingCallbacks.remove(buttonItem2.getId());
                    if (buttonSelectListenerRemove == null) {
                        return;
                    }
                    AppContext.getInstance().getHandler().post(new ButtonDownloadSuccessRunnable(buttonSelectListenerRemove, buttonItem2));
                }
            }
        };
        if (buttonItem != null) {
            this.executor.execute(new ButtonUnzipTask(this, buttonItem, buttonInstallCallback));
        }
    }

    /**
     * Creates the folder on first use. Both the archive <id>.zip and its extracted <id> folder
     * live here.
     */
    public final String getButtonDir() {
        File file = new File(AppContext.getInstance().getContext().getFilesDir(), "custom_theme_button_style");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public interface ButtonInstallCallback {
        void onUnzipped(ButtonItem item);
    }
}
