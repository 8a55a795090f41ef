/*
 * Copies one file to an output location on a worker thread and reports the outcome on the main
 * thread. The listener is held only weakly, so the task does not keep it alive. If the listener
 * has been collected before the copy ends, the result is dropped silently; onSuccess receives the
 * output file.
 */
package tortaren.task;

import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

import app.files.FileUtils;

public final class FileCopyTask extends AsyncTask<Void, Void, Boolean> {
    public File file, output;
    public WeakReference<FileCopyCallback> listenerRef;

    public FileCopyTask(File file, File output, FileCopyCallback listener) {
        this.file = file;
        this.output = output;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        return FileUtils.copyFile(file, output);
    }

    @Override
    public final void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Neither onSuccess nor onFailure is called when the listener is gone.
        if (listenerRef != null) {
            FileCopyCallback l = listenerRef.get();
            if (l != null) {
                if (aBoolean) {
                    l.onSuccess(output);
                } else {
                    l.onFailure();
                }
            }
        }
    }

    public interface FileCopyCallback {
        void onSuccess(File output);

        void onFailure();
    }
}
