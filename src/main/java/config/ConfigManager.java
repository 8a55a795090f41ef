package config;

import android.text.TextUtils;

import app.featureconfig.FeatureConfigDiskCache;
import app.startup.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's remote config: values come from the config JSON the app keeps on disk
 * (FeatureConfigDiskCache in the files folder), else from the default the caller names.
 */
public final class ConfigManager {
    private static ConfigManager instance;
    public final FeatureConfigDiskCache cache;
    private JSONObject values = new JSONObject();
    private long loadedTime = -1L;

    private ConfigManager() {
        cache = new FeatureConfigDiskCache(AppContext.getInstance().getContext().getFilesDir());
    }

    /**
     * Synchronized so threads racing on first use still get one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private synchronized JSONObject values() {
        // lastModified is -1 again after each writeContent through this cache
        boolean written = cache.lastModified == -1L;
        long time = cache.getLastModified();
        // Rereads after a write through this cache or when the file time moves; otherwise the
        // parsed object is reused.
        if (written || time != loadedTime) {
            loadedTime = time;
            String content = cache.readContent();
            try {
                // Empty or unparsable content gives an empty object, so every getter returns its
                // default.
                values = TextUtils.isEmpty(content) ? new JSONObject() : new JSONObject(content);
            } catch (JSONException e) {
                values = new JSONObject();
            }
        }
        return values;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return values().optString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        try {
            // A stored number comes back as text and is parsed; "1.5" or "abc" gives defValue, and
            // a missing key parses the default back.
            return Integer.parseInt(getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
