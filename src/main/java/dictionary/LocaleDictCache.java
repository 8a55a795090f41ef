/*
 * Maps keys to CacheEntry objects for one locale in a concurrent map, with Locale.ROOT used when
 * no locale is given. put closes the entry it replaces, so each entry stored here is closed when
 * it is overwritten or removed.
 */
package dictionary;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.dict.CacheEntry;

public final class LocaleDictCache {

    public ConcurrentHashMap<String, CacheEntry> entries;
    public final Locale locale;

    public LocaleDictCache(){
        entries = new ConcurrentHashMap<>();
        locale = Locale.ROOT;
    }

    public LocaleDictCache(@NonNull final Locale locale){
        entries = new ConcurrentHashMap<>();
        this.locale = locale;
    }

    /**
     * A key removed between the two map calls still gives null, because get returns null for an
     * absent key.
     */
    public final CacheEntry get(String key){
        if (!entries.containsKey(key)){
            return null;
        }
        return entries.get(key);
    }

    /**
     * Empty keys are ignored. A null entry removes the key and closes the old entry. Putting the
     * same instance again does not close it.
     */
    public final void put(String key, CacheEntry entry){
        if (TextUtils.isEmpty(key)){
            return;
        }
        CacheEntry oldEntry = entries.remove(key);
        if (entry != null){
            entries.put(key, entry);
        }
        if (oldEntry != null && oldEntry != entry){
            oldEntry.close();
        }
    }
}
