/*
 * Keeps the user's text-face packs as one JSON list in preferences under a single key. save reads
 * the whole list, drops entries with the same title and puts the new one first, then writes the
 * list back.
 */
package app.emoticon;

import android.text.TextUtils;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PrefStore;

/** The user's text-face packs, newest first, one per title. */
public final class EmoticonStorage {
    static final String KEY = "emoticon_mine";

    public static List<EmoticonEntity> load() {
        List<EmoticonEntity> list = new Gson().fromJson(PrefStore.getString(KEY, "[]"),
                new TypeToken<List<EmoticonEntity>>() { }.getType());
        // Gson returns null for stored text such as "null", so callers always get a list they can
        // change.
        return list == null ? new ArrayList<>() : list;
    }

    public static void save(EmoticonEntity entity) {
        List<EmoticonEntity> list = load();
        // The loop goes backwards, so removing an entry does not skip the one after it, and every
        // entry with the same title is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).title, entity.title)) {
                list.remove(i);
            }
        }
        // Saving a new B over [A, B] gives [B, A].
        list.add(0, entity);
        PrefStore.putString(KEY, new Gson().toJson(list));
    }
}
