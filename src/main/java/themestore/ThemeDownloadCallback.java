package themestore;

import android.os.AsyncTask;

import java.util.ArrayList;

import core.AppFilter;

/**
 * Tells the local theme pages that the downloaded themes changed, and holds the theme list load and
 * unzip tasks they wait for.
 */
public final class ThemeDownloadCallback {
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public AsyncTask loadTask;
    public AsyncTask unzipTask;

    public interface Listener {
        void onThemesChanged();
    }

    /** Lists the local themes again, then tells the listeners. */
    public void onUpdate(Object theme) {
        // Refreshed before the listeners run, so they see the new list.
        AppFilter.Blocklist.instance.refresh();
        // Iterates a copy, so a listener can add or remove itself during the call without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onThemesChanged();
        }
    }
}
