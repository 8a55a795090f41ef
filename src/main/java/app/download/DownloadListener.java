/*
 * Callbacks for a download's lifecycle events: added, waiting, paused, stopped, finished, error
 * and removed. Task-level events also pass the task itself, and an error also carries an int code.
 */
package app.download;

public interface DownloadListener {
    void onAdded(LoadInfo loadInfo);

    void onError(HighNativeSource2 highNativeSource2, LoadInfo loadInfo, int i);

    void onFinished(HighNativeSource2 highNativeSource2, LoadInfo loadInfo);

    void onPaused(HighNativeSource2 highNativeSource2, LoadInfo loadInfo);

    void onRemoved(LoadInfo loadInfo);

    void onStopped(HighNativeSource2 highNativeSource2, LoadInfo loadInfo);

    void onWaiting(LoadInfo loadInfo);
}
