/*
 * Listens to the system clipboard and records each non-blank text copy at the head of a history
 * list, saved as JSON in the clipboard_history preferences. The single instance reads the saved
 * history when it is built, then registers as a primary-clip listener. On each change it moves a
 * repeated text to the front, keeping its pin. It then trims unpinned items from the tail beyond
 * 30, saves in the background and notifies the registered listeners.
 */
package analytics3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerix.model.app.ClipBoardItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.startup.AppContext;

/**
 * The keyboard's clipboard history: every text copied on the device, newest first, kept in
 * preferences; pinned items survive the size limit.
 */
public final class ClipboardStore implements ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * The cap is soft: pinned items are never trimmed, so the list can grow past it when more than
     * 30 items are pinned.
     */
    private static final int MAX_ITEMS = 30;
    private static ClipboardStore instance;

    public interface ClipboardListener {
        void onClipboardChanged(ClipBoardItem item);
    }

    public LinkedList<ClipBoardItem> items;
    /**
     * Copy-on-write lets a listener add or remove listeners while a notification loop runs.
     */
    public final CopyOnWriteArrayList<ClipboardListener> listeners = new CopyOnWriteArrayList<>();
    /** When the last text was copied; 0 once it has been pasted from the keyboard. */
    public long lastClipTime;
    private final SharedPreferences preferences;

    private ClipboardStore(Context context) {
        preferences = context.getSharedPreferences("clipboard_history", Context.MODE_PRIVATE);
        items = new LinkedList<>();
        try {
            // Each stored entry has the keys c for content, t for timestamp and top for pinned.
            JSONArray array = new JSONArray(preferences.getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new ClipBoardItem(o.getString("c"), o.getLong("t"), o.getBoolean("top")));
            }
        } catch (JSONException ignored) {
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.addPrimaryClipChangedListener(this);
        }
    }

    /**
     * Synchronized so only one instance is built and registered with the clipboard.
     */
    public static synchronized ClipboardStore getInstance() {
        if (instance == null) {
            instance = new ClipboardStore(AppContext.getInstance().getContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        // History recording is on when the flag was never stored.
        return preferences.getBoolean("enabled", true);
    }

    public ArrayList<ClipBoardItem> getItems() {
        // Returns a copy, so callers can iterate it while new clips are added.
        return new ArrayList<>(items);
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipboardManager clipboard = (ClipboardManager) AppContext.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (!isEnabled() || clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ClipBoardItem item = new ClipBoardItem(text, System.currentTimeMillis(), false);
        // Finds an earlier copy of this text through ClipBoardItem equality. A match is removed
        // and its pinned state passes to the new head item.
        int old = items.indexOf(item);
        if (old >= 0) {
            item.setTop(items.remove(old).isTop());
        }
        items.addFirst(item);
        // The loop has an empty body: each pass drops the oldest unpinned item. It stops at 30
        // items or when only pinned items remain. For example, 31 items with an unpinned last one
        // lose that last item.
        while (items.size() > MAX_ITEMS && removeOldestUnpinned()) {
        }
        lastClipTime = item.getTimestamp();
        // The write is asynchronous, so the clipboard callback does not wait for the disk.
        saveItems(false);
        for (ClipboardListener listener : listeners) {
            listener.onClipboardChanged(item);
        }
    }

    private boolean removeOldestUnpinned() {
        // Scans from the tail, because new items are added at the head and the oldest ones sit at
        // the end.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).isTop()) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Replaces the stored item with the same content by this one. */
    public void update(ClipBoardItem item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            saveItems(false);
        }
    }

    /** Writes the history; sync waits for the write to finish. */
    public void saveItems(boolean sync) {
        JSONArray array = new JSONArray();
        try {
            for (ClipBoardItem item : items) {
                array.put(new JSONObject().put("c", item.getContent()).put("t", item.getTimestamp()).put("top", item.isTop()));
            }
        } catch (JSONException ignored) {
        }
        // When sync is set, commit writes now and blocks; otherwise apply queues the write in the
        // background.
        SharedPreferences.Editor editor = preferences.edit().putString("items", array.toString());
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
