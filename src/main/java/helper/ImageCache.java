package helper;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Names of the background images already saved by the theme creator. */
public final class ImageCache {
    public static Set<String> load(Context context) {
        Set<String> names = new HashSet<>();
        String[] files = new File(context.getFilesDir(), "theme_creator_bg").list();
        // list() gives null when the folder is missing or unreadable, which yields an empty set.
        if (files != null) {
            for (String name : files) {
                names.add(name);
            }
        }
        return names;
    }
}
