package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.util.Locale;

/**
 * Where dictionary files live: the app's own dict folder, then the external one.
 */
public final class DictPaths {

    public static File getRootDir(Context context) {
        return new File(context.getFilesDir(), "dict");
    }

    public static File[] getSearchDirs(Context context) {
        File external = context.getExternalFilesDir(null);
        if (external == null) {
            return new File[]{getRootDir(context)};
        }
        return new File[]{getRootDir(context), new File(external, "dict")};
    }

    public static String getLocaleFileName(DictLocalInfo info) {
        return info.engineType + "_" + info.dictType + "_" + info.usingLocale + ".dict";
    }

    public static String getOfflineDictPath(Context context, Locale locale) {
        return new File(getRootDir(context), "offline_" + DictionaryInfoHelper.localeKey(locale) + ".dict").getPath();
    }
}
