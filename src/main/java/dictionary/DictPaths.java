package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictInfo;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.util.Locale;

/** Where dictionary files live: the dict folder in app storage, then the cache folder. */
public final class DictPaths {
    public static File getRootDir(Context context) {
        return new File(context.getFilesDir(), "dict");
    }

    public static File[] getSearchDirs(Context context) {
        // Search order: app storage first, then the cache.
        return new File[]{getRootDir(context), new File(context.getCacheDir(), "dict")};
    }

    /** A file name per engine, type and locale, so one locale's dictionaries don't collide. */
    public static String getLocaleFileName(DictLocalInfo info) {
        // For example, engine 1, type main and locale en_US give 1_main_en_US.dict.
        return info.engineType + "_" + info.dictType + "_" + info.usingLocale + ".dict";
    }

    /** The name a downloaded dictionary is saved under: its locale file name. */
    public static String getDownloadFileName(DictInfo info) {
        // This matches getLocaleFileName only when locale equals the local info's usingLocale.
        return info.engineType + "_" + info.dictType + "_" + info.locale + ".dict";
    }

    /** The dictionary a user copied in for a locale without downloading it. */
    public static String getOfflineDictPath(Context context, Locale locale) {
        return new File(getRootDir(context), "offline_" + DictionaryInfoHelper.localeKey(locale) + ".dict").getPath();
    }
}
