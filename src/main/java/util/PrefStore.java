/*
 * Typed getters and setters over the default SharedPreferences, each of which looks the store up
 * through the app-wide context on every call, so AppContext must hold a context before any of them
 * runs. Every write goes through apply, which updates memory at once and writes to disk in the
 * background. putAll batches mixed values into one edit, and putList and getList keep lists as
 * JSON strings through LoganSquare.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.startup.AppContext;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The app's one preference store: the default SharedPreferences of the app context.
 */
public final class PrefStore {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences prefs() {
        return getPreferences(AppContext.getInstance().getContext());
    }

    public static String getString(String key) {
        // A null default lets getList tell an absent key apart from a stored value.
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        // 0 means nothing was stored, which is what getFirstUseTime returns before the install
        // time is recorded.
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Writes Integer, Long, Boolean and String values in one edit. */
    public static void putAll(Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Checks run in this order; any other type, such as a Float 1.5f, is stored as the
            // string "1.5" through toString and must be read back with getString.
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // One apply for the whole map, so every entry lands in the same edit.
        editor.apply();
    }

    /** The install time AppBootstrap records on the first run. */
    public static long getFirstUseTime() {
        return getLong("keyboard_install_time");
    }

    public static <T> void putList(List<T> list, Class<T> cls, String key) {
        try {
            putString(key, LoganSquare.serialize(list, cls));
        } catch (IOException e) {
            // On a serialisation failure the key is removed, so a later getList returns null
            // instead of the list stored before.
            remove(key);
        }
    }

    /** Null when nothing is stored or the stored JSON can't be read. */
    public static <T> List<T> getList(Class<T> cls, String key) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        try {
            return LoganSquare.parseList(json, cls);
        } catch (IOException e) {
            return null;
        }
    }
}
