/*
 * Keeps the user's sticker groups in a JSON file in the app's files directory. Storage holds an
 * in-memory copy, so reads after the first one skip the disk. A separate key list notes the groups
 * added this session for the new-content flag. addStickerGroup reads the list, drops any group
 * with the same key, puts the new group first and writes the whole list back. LoadTask and
 * StickerDownloadTask do this work on a background thread and report to their listener on the main
 * thread. Recently used stickers are kept in preferences as JSON.
 */
package analytics3;

import config.ConfigManager;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.model.Sticker2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.PrefStore;

/**
 * The user's sticker groups: kept in order in a file, with the packs that ship with the app, the
 * recent stickers and the group download.
 */
public final class StickerManager {
    /**
     * These are the packs that ship with the app; getDefaultGroups builds a group named Classic
     * for each one.
     */
    public static final List<String> nativeProvidedPacks = Arrays.asList("emoji_classic");
    private static final StickerManager INSTANCE = new StickerManager();
    private static final Storage STORAGE = new Storage();
    /**
     * Keys of the groups known this session; addGroup ignores a key that is already here.
     */
    private final List<String> localKeys = new ArrayList<>();
    /** When and in which field the user last typed; the keyboard offers stickers right after. */
    public long lastInputTime;
    public int lastFieldId;
    /**
     * Only addGroup sets this; updateLocalGroups refills the keys without touching it.
     */
    private boolean newContent;

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public static Storage getStorage() {
        return STORAGE;
    }

    public static List<Sticker2.StickerGroup> getDefaultGroups() {
        List<Sticker2.StickerGroup> list = new ArrayList<>();
        for (String key : nativeProvidedPacks) {
            Sticker2.StickerGroup group = new Sticker2.StickerGroup();
            group.key = key;
            group.name = "Classic";
            list.add(group);
        }
        return list;
    }

    public synchronized void addGroup(Sticker2.StickerGroup group) {
        if (!localKeys.contains(group.key)) {
            localKeys.add(group.key);
            newContent = true;
        }
    }

    /** True once a sticker group was added since the app started. */
    public boolean hasNewContent() {
        return newContent;
    }

    public boolean isRedDotEnabled() {
        // The red dot is on when the config value is 1, which is also the fallback passed here.
        return ConfigManager.getInstance().getInt("sticker_red_dot", 1) == 1;
    }

    public synchronized void updateLocalGroups(List<Sticker2.StickerGroup> groups) {
        localKeys.clear();
        for (Sticker2.StickerGroup group : groups) {
            localKeys.add(group.key);
        }
    }

    /** Saves the group at the top of the user's list; false when it could not be written. */
    public boolean addStickerGroup(Context context, Sticker2.StickerGroup group) {
        addGroup(group);
        List<Sticker2.StickerGroup> groups;
        // Reads under the storage lock. A null cache afterwards means the file could not be read,
        // so the save is refused rather than writing a list that lacks the stored groups.
        synchronized (STORAGE) {
            groups = STORAGE.readGroups(context);
            if (STORAGE.cache == null) {
                return false;
            }
        }
        // Walks backwards so a removal does not shift the indexes still to be visited, and every
        // entry with the key is dropped.
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).key.equals(group.key)) {
                groups.remove(i);
            }
        }
        groups.add(0, group);
        // Writes both the cache and the file; returns false when the write fails.
        return STORAGE.persist(context, groups);
    }

    public List<Sticker2> getRecentStickers() {
        List<Sticker2> list = new Gson().fromJson(PrefStore.getString("sticker2_recent", "[]"),
                new TypeToken<List<Sticker2>>() { }.getType());
        // Falls back to an empty list when Gson returns null.
        return list == null ? new ArrayList<>() : list;
    }

    public void saveRecentStickers(List<Sticker2> stickers) {
        PrefStore.putString("sticker2_recent", new Gson().toJson(stickers));
    }

    public static final class Storage {
        /**
         * Null until the file has been read; after that it holds the groups last read or written.
         */
        private List<Sticker2.StickerGroup> cache;

        private static File file(Context context) {
            return new File(context.getFilesDir(), "sticker2_groups.json");
        }

        public synchronized List<Sticker2.StickerGroup> readGroups(Context context) {
            if (cache == null) {
                File file = file(context);
                try {
                    // A missing file means there are no groups yet, and an empty list is cached.
                    cache = file.exists() ? Sticker2.StickerGroup.listFromJson(
                            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new ArrayList<>();
                } catch (IOException e) {
                    // On a read error the cache stays null and an uncached empty list is returned,
                    // so the next call reads the file again.
                    return new ArrayList<>();
                }
            }
            // Returns a copy, so callers can edit it without changing the cache.
            return new ArrayList<>(cache);
        }

        public synchronized void update(List<Sticker2.StickerGroup> groups) {
            cache = new ArrayList<>(groups);
        }

        public synchronized boolean persist(Context context, List<Sticker2.StickerGroup> groups) {
            // The cache is updated before the write, so it holds the new list even when writing
            // fails.
            update(groups);
            try {
                Files.write(file(context).toPath(), new Gson().toJson(groups).getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Same as persist, with the result ignored.
         */
        public void saveGroups(Context context, List<Sticker2.StickerGroup> groups) {
            persist(context, groups);
        }
    }

    public interface Listener {
        void onLoadStarted();

        void onLoaded(List localGroups);
    }

    public interface StickerGroupListener {
        default void onStickerGroupSelected(Sticker2.StickerGroup group) {
        }

        default void onGroupDisplayed(Sticker2.StickerGroup group) {
        }

        default void onSaveFailed() {
        }
    }

    /** Reads the user's groups off the main thread. */
    public static final class LoadTask extends AsyncTask<Void, Void, List<Sticker2.StickerGroup>> {
        private final Context context;
        private final Listener listener;

        public LoadTask(Context context, Listener listener) {
            // Keeps only the application context, so the task holds no reference to an activity.
            this.context = context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background read starts.
            listener.onLoadStarted();
        }

        @Override
        protected List<Sticker2.StickerGroup> doInBackground(Void... voids) {
            return STORAGE.readGroups(context);
        }

        @Override
        protected void onPostExecute(List<Sticker2.StickerGroup> groups) {
            listener.onLoaded(groups);
        }
    }

    /**
     * Saves a group to the user's list. Built with a package name, it saves the pack of that
     * partner app and marks the package as done (1).
     */
    public static final class StickerDownloadTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;
        private final Sticker2.StickerGroup group;
        private final String packageName;
        private final StickerGroupListener listener;

        public StickerDownloadTask(Context context, Sticker2.StickerGroup group, StickerGroupListener listener) {
            this.context = context.getApplicationContext();
            this.group = group;
            this.packageName = null;
            this.listener = listener;
        }

        /**
         * The package name serves as both the group's key and its name.
         */
        public StickerDownloadTask(Context context, String packageName, StickerGroupListener listener) {
            this.context = context.getApplicationContext();
            this.group = new Sticker2.StickerGroup();
            this.group.key = packageName;
            this.group.name = packageName;
            this.packageName = packageName;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the main thread, and the file read and write happen here.
            return INSTANCE.addStickerGroup(context, group);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // On failure the listener is told through onSaveFailed and the package is left
            // unmarked.
            if (!saved) {
                listener.onSaveFailed();
                return;
            }
            if (packageName != null) {
                // The preference key is the package name itself.
                PrefStore.putInt(packageName, 1);
            }
            listener.onGroupDisplayed(group);
        }
    }
}
