/*
 * Finishes a download by moving its temporary file to the save path in the background, then
 * reports the result on the main thread. If the save path already exists, the leftover temp file
 * is deleted and the download still counts as done; otherwise success depends on File.renameTo. On
 * success, finish() runs in the background and every listener registered on the task gets
 * onFinished. On failure, the task is marked not running and only the listener passed in gets
 * onError with code 5.
 */
package app.download;

import android.os.AsyncTask;

import java.io.File;

public final class RenameTask extends AsyncTask {
    public final HighNativeSource2 download;
    public final DownloadListener listener;

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            File file = new File(this.download.loadInfo.tempPath);
            File file2 = new File(this.download.loadInfo.savePath);
            boolean z;
            if (file2.exists()) {
                if (file.exists()) {
                    file.delete();
                }
                z = true;
            } else {
                z = file.renameTo(file2);
            }
            if (z) {
                this.download.finish();
            }
            return Boolean.valueOf(z);
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }

    public RenameTask(HighNativeSource2 highNativeSource2, DownloadListener downloadListener) {
        this.download = highNativeSource2;
        this.listener = downloadListener;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // AsyncTask runs this on the main thread with the Boolean that doInBackground returned.
        if (((Boolean) obj).booleanValue()) {
            for (int i = 0; i < this.download.listeners.size(); i++) {
                DownloadListener downloadListener = (DownloadListener) this.download.listeners.get(i);
                HighNativeSource2 highNativeSource2 = this.download;
                downloadListener.onFinished(highNativeSource2, highNativeSource2.loadInfo);
            }
            return;
        }
        HighNativeSource2 failedTask = this.download;
        failedTask.running = false;
        this.listener.onError(failedTask, failedTask.loadInfo, 5);
    }
}
