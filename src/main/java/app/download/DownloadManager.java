/*
 * Process-wide download scheduler. createTask reuses or builds one HighNativeSource2 per URL,
 * enqueue inserts a registered task into a priority-ordered pending queue, and startNext moves the
 * queue head into the running set. Each created task gets a ManagerListener whose finish, error,
 * stop and pause handlers free the task's running slot and start the next pending task. Finish,
 * error and stop also drop the task from every list, and finish and error first notify observers.
 * Constructing the manager sets up the download database helper once.
 */
package app.download;

import android.content.Context;

import app.startup.AppContext;

import java.util.ArrayList;
import java.util.Vector;

public final class DownloadManager {

    /**
     * Every task created and not yet finished, failed or stopped; findTask searches it and enqueue
     * accepts only its members.
     */
    public Vector allTasks = new Vector();
    public ArrayList observers = new ArrayList();
    public Vector pendingQueue = new Vector();
    public Vector runningTasks = new Vector();
    public Context context = AppContext.getInstance().getContext();

    /**
     * INSTANCE is created when this holder class is first initialized, not when DownloadManager
     * itself loads.
     */
    public static final class ManagerHolder {
        public static DownloadManager INSTANCE = new DownloadManager();
    }

    public final class ManagerListener implements DownloadListener {
        @Override
        public final void onPaused(HighNativeSource2 highNativeSource2, LoadInfo loadInfo) {
            if (DownloadManager.this.runningTasks.contains(highNativeSource2)) {
                DownloadManager.this.runningTasks.remove(highNativeSource2);
            }
            // A paused task stays in allTasks, so it can be enqueued again later; its freed slot
            // goes to the next pending task.
            DownloadManager.this.startNext();
            loadInfo.toString();
        }

        @Override
        public final void onAdded(LoadInfo loadInfo) {
            loadInfo.toString();
        }

        @Override
        public final void onFinished(HighNativeSource2 highNativeSource2, LoadInfo loadInfo) {
            // Observers are told before the task leaves the lists, so they still see it as
            // registered.
            for (int i = 0; i < DownloadManager.this.observers.size(); i++) {
                ((ManagerObserver) DownloadManager.this.observers.get(i)).onTaskFinished();
            }
            DownloadManager.removeTask(DownloadManager.this, highNativeSource2);
            DownloadManager.this.startNext();
            loadInfo.toString();
        }

        @Override
        public final void onError(HighNativeSource2 highNativeSource2, LoadInfo loadInfo, int i) {
            for (int i2 = 0; i2 < DownloadManager.this.observers.size(); i2++) {
                ((ManagerObserver) DownloadManager.this.observers.get(i2)).onTaskFailed();
            }
            DownloadManager.removeTask(DownloadManager.this, highNativeSource2);
            DownloadManager.this.startNext();
        }

        @Override
        public final void onRemoved(LoadInfo loadInfo) {
            loadInfo.toString();
        }

        @Override
        public final void onStopped(HighNativeSource2 highNativeSource2, LoadInfo loadInfo) {
            DownloadManager.removeTask(DownloadManager.this, highNativeSource2);
            DownloadManager.this.startNext();
            loadInfo.toString();
        }

        @Override
        public final void onWaiting(LoadInfo loadInfo) {
        }
    }

    public interface ManagerObserver {
        void onTaskAdded();

        void onTaskCancelled();

        void onTaskFailed();

        void onTaskFinished();
    }

    public DownloadManager() {
        DownloadDbManager dbManager = DownloadDbManager.getInstance();
        Context appContext = this.context;
        // Double-checked under the DownloadDbManager class lock, so only one helper is created
        // even if two managers are constructed at once.
        if (!dbManager.initialized) {
            synchronized (DownloadDbManager.class) {
                if (!dbManager.initialized) {
                    dbManager.helper = new DownloadDatabaseHelper(appContext);
                    dbManager.initialized = true;
                }
            }
        }
    }

    public final HighNativeSource2 findTask(String str) {
        // A null URL returns null, and the first task in allTasks whose URL matches wins.
        if (str != null) {
            for (int i = 0; i < this.allTasks.size(); i++) {
                if (str.equals(((HighNativeSource2) this.allTasks.get(i)).loadInfo.urlStr)) {
                    return (HighNativeSource2) this.allTasks.get(i);
                }
            }
        }
        return null;
    }

    public final void enqueue(HighNativeSource2 highNativeSource2) {
        synchronized (this) {
            // A task not in allTasks is ignored, but startNext still runs below.
            if (this.allTasks.contains(highNativeSource2)) {
                int i = 0;
                // Keep the pending queue ordered by descending priority
                for (Object queued : this.pendingQueue) {
                    // Insertion goes before the first queued task of equal or lower priority. For
                    // example, with queued priorities [5, 3, 3], enqueuing a 3 stops at index 1,
                    // giving [5, 3new, 3, 3], so among equal priorities the newest runs first.
                    if (highNativeSource2.priority >= ((HighNativeSource2) queued).priority) {
                        break;
                    }
                    i++;
                }
                this.pendingQueue.add(i, highNativeSource2);
            }
        }
        // Called outside the block; startNext takes the same monitor itself.
        startNext();
    }

    /**
     * Removes the task from whichever of the three lists hold it; a task held in none is a no-op.
     */
    public static void removeTask(DownloadManager downloadManager, HighNativeSource2 highNativeSource2) {
        if (downloadManager.runningTasks.contains(highNativeSource2)) {
            downloadManager.runningTasks.remove(highNativeSource2);
        }
        if (downloadManager.allTasks.contains(highNativeSource2)) {
            downloadManager.allTasks.remove(highNativeSource2);
        }
        if (downloadManager.pendingQueue.contains(highNativeSource2)) {
            downloadManager.pendingQueue.remove(highNativeSource2);
        }
    }

    /**
     * When a task already exists for the URL, it is returned and str2 is ignored. Otherwise a new
     * task is wired to a ManagerListener, registered and announced to observers. The new task is
     * not queued here, so enqueue must follow.
     */
    public final HighNativeSource2 createTask(String str, String str2) {
        HighNativeSource2 highNativeSource2;
        HighNativeSource2 findTask = findTask(str);
        if (findTask != null) {
            highNativeSource2 = findTask;
        } else {
            HighNativeSource2 newTask = new HighNativeSource2(str, str2);
            newTask.addListener(new ManagerListener());
            this.allTasks.add(newTask);
            for (int i = 0; i < this.observers.size(); i++) {
                ((ManagerObserver) this.observers.get(i)).onTaskAdded();
            }
            highNativeSource2 = newTask;
        }
        return highNativeSource2;
    }

    // At most three downloads run at the same time
    public final synchronized void startNext() {
        // At most one task starts per call; each enqueue, finish, error, stop or pause calls this
        // again. For example, with 3 running and 2 pending nothing starts until one task leaves
        // runningTasks.
        if (this.pendingQueue.size() > 0 && this.runningTasks.size() < 3) {
            HighNativeSource2 highNativeSource2 = (HighNativeSource2) this.pendingQueue.remove(0);
            this.runningTasks.add(highNativeSource2);
            highNativeSource2.start();
        }
    }
}
