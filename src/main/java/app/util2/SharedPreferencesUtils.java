package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.LoganSquare;

import util.ErrorLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Boolean and string settings read through a memory cache, then app prefs, then a JSON defaults
 * file, then default prefs.
 */
public final class SharedPreferencesUtils
{

    public static final Object prefsLock = new Object();
    public static final Object loadLock = new Object();
    public static HashMap cache = new HashMap();
    public static Map<String, Object> defaultSettings = null;

    /**
     * Loads main_setting JSON once using double-checked locking. If the file is missing, empty or
     * invalid, defaultSettings stays null, and the load is retried on later calls.
     */
    public static void loadSettingsFile(Context context)
    {
        if (defaultSettings == null) {
            synchronized (loadLock) {
                if (defaultSettings == null) {
                    File[] dirs = null;
                    try {
                        dirs = ContextCompat.getExternalFilesDirs(context, null);
                    } catch (Throwable e) {
                        ErrorLogger.log(e);
                    }
                    File dir;
                    // Uses the first external files dir when it exists as a directory; otherwise
                    // falls back to internal storage.
                    if (dirs != null && dirs.length > 0) {
                        dir = dirs[0];
                        FileUtils.ensureExists(dir);
                        if (!(dir != null && dir.exists() && dir.isDirectory())) {
                            dir = context.getFilesDir();
                            FileUtils.ensureExists(dir);
                        }
                    } else {
                        dir = context.getFilesDir();
                        FileUtils.ensureExists(dir);
                    }
                    File settingsFolder = new File(dir, "settings");
                    FileUtils.ensureExists(settingsFolder);

                    File mainSetting = new File(settingsFolder.getAbsolutePath(), "main_setting");
                    if (mainSetting.exists() && mainSetting.isFile()) {
                        String js = (String) FileUtils.readText(mainSetting);
                        if (!TextUtils.isEmpty(js)) {
                            try {
                                defaultSettings = new HashMap<>();
                                // This assignment replaces the map created on the line above. A
                                // parse exception can leave an empty map, which then stops any
                                // reload.
                                defaultSettings = LoganSquare.parseMap(js, Object.class);
                                // This key is always dropped from the defaults, so it can never be
                                // seeded from the file.
                                defaultSettings.remove("pref_keyboard_font_with_custom_theme");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A default found in the file is written into the app prefs, so the file is consulted only
     * once per key.
     */
    public static boolean getBoolean(Context context, String key)
    {
        synchronized (prefsLock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    return (Boolean) obj;
                }
            }
        }

        if (context == null) {
            ErrorLogger.log(
                    new Exception("context is nul in SharedPreferencesUtils.getBoolean!")
            );
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // A key stored in the app prefs wins over the file defaults and the default prefs.
        if (prefs != null && prefs.contains(key)) {
            return prefs.getBoolean(key, false);
        } else {
            if (defaultSettings == null) {
                loadSettingsFile(context);
            }
            if (defaultSettings != null && defaultSettings.containsKey(key)) {
                Object val = defaultSettings.get(key);
                if (val instanceof Boolean) {
                    boolean boolValue = (Boolean) val;
                    setBoolean(context, key, boolValue);
                    return boolValue;
                }
            }

            // When no default is found, the key is looked up in the default shared prefs, and
            // false is returned if it is absent there too.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                return prefs.getBoolean(key, false);
            }
        }
        return false;
    }

    public static String getString(Context context, String key, String fallbackValue)
    {
        synchronized (prefsLock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof String) {
                    return (String) obj;
                }
            }
        }

        if (context == null) {
            ErrorLogger.log(new Exception("context is nul in SharedPreferencesUtils.getString!"));
            return fallbackValue;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getString(key, fallbackValue);
        } else {
            if (defaultSettings == null) {
                loadSettingsFile(context);
            }
            if (defaultSettings != null && defaultSettings.containsKey(key)) {
                Object val = defaultSettings.get(key);
                if (val instanceof String) {
                    String str = (String) val;
                    setString(context, key, str);
                    return str;
                }
            }

            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                return prefs.getString(key, fallbackValue);
            }

        }
        return fallbackValue;
    }

    /**
     * The write is skipped when the cache already holds an equal value. The cache is updated
     * before the asynchronous apply.
     */
    public static void setBoolean(Context context, String key, boolean value)
    {
        synchronized (prefsLock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    boolean oldVal = (Boolean) obj;
                    if (oldVal == value) {
                        return;
                    }
                }
            }
        }

        if (context == null) {
            ErrorLogger.log(new Exception("context is nul in SharedPreferencesUtils.setBoolean!"));
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null) {
            synchronized (prefsLock) {
                cache.put(key, value);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void setString(Context context, String key, String value)
    {
        synchronized (prefsLock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof String && ((String) obj).equals(value)) {
                    return;
                }
                // A null cached value and a null new value count as equal, so no write happens.
                if (obj == null && value == null) {
                    return;
                }
            }
        }

        if (context == null) {
            ErrorLogger.log(new Exception("context is nul in SharedPreferencesUtils.setString!"));
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null) {
            synchronized (prefsLock) {
                cache.put(key, value);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

}
