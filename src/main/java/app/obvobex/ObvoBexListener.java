/*
 * Maps the download manager's events for one dictionary onto simpler hooks. Added and waiting both
 * show progress, finished starts ObvoBexCompleteTask, errors go to onDownloadFailed, and stops and
 * removals go to onDownloadCancelled. Subclasses supply the progress display and the cancel
 * handling.
 */
package app.obvobex;

import com.bralerix.model.app.ObvoBexData;

import app.download.DownloadListener;
import app.download.HighNativeSource2;
import app.download.LoadInfo;
import app.startup.AppContext;
import dictionary.DictionaryManager;
import dictionary.ObvoBexCompleteTask;

/** Follows one dictionary download; a finished file is recorded by ObvoBexCompleteTask. */
public abstract class ObvoBexListener implements DownloadListener {
    public final ObvoBexData obvoBexData;

    public ObvoBexListener(ObvoBexData obvoBexData) {
        this.obvoBexData = obvoBexData;
    }

    public abstract void showDownloading(LoadInfo loadInfo);

    /**
     * The completion work goes to the dictionary manager's executor, so it does not run on the
     * thread that reported the finish.
     */
    public void onDownloadComplete(HighNativeSource2 source, LoadInfo info) {
        DictionaryManager manager = DictionaryManager.getInstance(AppContext.getInstance().getContext());
        manager.executor.execute(new ObvoBexCompleteTask(manager, obvoBexData));
    }

    /**
     * By default a failure does nothing; a subclass must override this to show it.
     */
    public void onDownloadFailed(HighNativeSource2 source, LoadInfo info, int errorCode) {
    }

    public abstract void onDownloadCancelled(HighNativeSource2 source, LoadInfo info);

    @Override
    public void onAdded(LoadInfo loadInfo) {
        // Added and waiting look the same to the user: both show the download state.
        showDownloading(loadInfo);
    }

    @Override
    public void onWaiting(LoadInfo loadInfo) {
        showDownloading(loadInfo);
    }

    /**
     * A pause has no effect on what is shown.
     */
    @Override
    public void onPaused(HighNativeSource2 source, LoadInfo loadInfo) {
    }

    @Override
    public void onFinished(HighNativeSource2 source, LoadInfo loadInfo) {
        onDownloadComplete(source, loadInfo);
    }

    @Override
    public void onError(HighNativeSource2 source, LoadInfo loadInfo, int errorCode) {
        onDownloadFailed(source, loadInfo, errorCode);
    }

    @Override
    public void onStopped(HighNativeSource2 source, LoadInfo loadInfo) {
        onDownloadCancelled(source, loadInfo);
    }

    @Override
    public void onRemoved(LoadInfo loadInfo) {
        // A removal has no source, so onDownloadCancelled must accept a null source.
        onDownloadCancelled(null, loadInfo);
    }
}
