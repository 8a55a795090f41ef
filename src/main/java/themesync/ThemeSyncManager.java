/*
 * Keeps an in-memory list of theme package names and stores it in the preferences as one
 * comma-joined string. load reads that string back into packageNames, remove drops one name and
 * saves again, and SyncTask writes a given list off the main thread. load and remove lock on the
 * shared instance.
 */
package themesync;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.PrefStore;

/**
 * Keeps the package names of the themes the user downloaded, saved in the preferences so the list
 * survives a restart.
 */
public final class ThemeSyncManager {
    private static final String KEY = "sync_theme_packages";
    private static final ThemeSyncManager INSTANCE = new ThemeSyncManager();

    public boolean enabled;
    public final List<String> packageNames = new ArrayList<>();
    public AsyncTask syncTask;

    public static ThemeSyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        String saved = PrefStore.getString(KEY, "");
        packageNames.clear();
        if (!TextUtils.isEmpty(saved)) {
            // "a,b" becomes [a, b]. An empty saved value is skipped, because splitting it would
            // add one empty name.
            packageNames.addAll(Arrays.asList(saved.split(",")));
        }
        // enabled is only set after the saved list has been read.
        enabled = true;
    }

    public synchronized void remove(String packageName) {
        // The preference is rewritten only when the name was actually in the list.
        if (packageNames.remove(packageName)) {
            PrefStore.putString(KEY, TextUtils.join(",", packageNames));
        }
    }

    public static final class SyncTask extends AsyncTask<List, Void, Void> {
        @Override
        protected Void doInBackground(List... lists) {
            // A task cancelled before it runs writes nothing.
            if (!isCancelled()) {
                PrefStore.putString(KEY, TextUtils.join(",", lists[0]));
            }
            return null;
        }
    }
}
