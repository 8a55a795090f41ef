/*
 * Base for word sources that keep the app's private files directory, taken from the Context.
 */
package app.dict;

import android.content.Context;

import java.io.File;

public abstract class FilesDirDictionary extends CacheEntry {
    public File filesDir;

    public FilesDirDictionary(Context context, String dictType) {
        super(dictType);
        this.filesDir = context.getFilesDir();
    }
}
