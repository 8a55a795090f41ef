package tasks;

import app.quadafen.TaskCallback;

/**
 * Hands a download result to its TaskCallback on the main thread: kind 6 carries the finished
 * item, 5 (stopped) and 7 (failed) report no result.
 */
public final class PostedCallback implements Runnable {
    public final TaskCallback callback;
    public final Object item;
    public final int kind;

    public PostedCallback(TaskCallback callback, Object item, int kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind but 6 delivers null, so null means the download did not finish.
        callback.onResult(kind == 6 ? item : null);
    }
}
