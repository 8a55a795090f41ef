/*
 * Keeps two cached lists of dictionary metadata and checks dictionary files on disk against them.
 * The default list comes from the "dictionary.json" asset, plus one fixed offensive_en entry. The
 * local list comes from preferences, is merged with the defaults, and is written back through
 * DictStore. findDictInfo picks an entry for a locale from these lists, and the file checks delete
 * any existing file whose size is wrong. Both lists are built lazily with double-checked locking
 * on the class lock, and loadLocalDictInfos always triggers loadDefaultDictInfos. The file-name
 * maps are filled as a side effect of loading.
 */
package dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.DictStore;
import util.ErrorLogger;
import app.files.FileUtils;
import util.PrefStore;

public final class DictionaryInfoHelper {

    private static final String TAG = "DictionaryInfoHelper";

    /**
     * Filled by loadLocalDictInfos from every local entry with a non-empty dictFileName; a later
     * entry with the same file name overwrites an earlier one.
     */
    public static ConcurrentHashMap<String, DictLocalInfo> localInfoByFileName = new ConcurrentHashMap<>();
    /**
     * Filled by loadDefaultDictInfos and read by verifyAssetDictFile to look up the expected size
     * of an asset file by its name.
     */
    public static ConcurrentHashMap<String, DictLocalInfo> assetInfoByFileName = new ConcurrentHashMap<>();
    /**
     * Holds the dictFileName of each default entry that replaced a local entry in
     * mergeWithDefaultDictInfos; the value is always true.
     */
    public static ConcurrentHashMap<String, Boolean> invalidFileNames = new ConcurrentHashMap<>();
    /**
     * Stays null until the first loadDefaultDictInfos call; volatile so that threads skipping the
     * lock see a fully built list.
     */
    public static volatile List<DictLocalInfo> defaultDictInfos;
    /**
     * Stays null until the first loadLocalDictInfos call; ObvoBexCompleteTask can also replace it
     * directly after a download.
     */
    public static volatile List<DictLocalInfo> localDictInfos;

    public static List<DictLocalInfo> parseDictInfoJson(String defaultDictVersion) {
        JSONArray arrays;
        try {
            arrays = new JSONArray(defaultDictVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        List<DictLocalInfo> dictLocalInfos = new ArrayList<>();
        for (int i = 0; i < arrays.length(); i++) {
            JSONObject jsonObject = arrays.optJSONObject(i);
            if (jsonObject != null) {
                DictLocalInfo dictLocalInfo = new DictLocalInfo();
                dictLocalInfo.engineType = 0;
                Iterator<String> iterable = jsonObject.keys();
                // Only the first key of each object is read.
                if (iterable.hasNext()) {
                    String key = iterable.next();
                    // optInt gives 0 when the value is missing or not a number.
                    int value = jsonObject.optInt(key);
                    // The emoji key always maps to engine type 2, locale "en" and version 1,
                    // whatever value it carries.
                    if (TextUtils.equals(key, "emoji_v2_en")) {
                        dictLocalInfo.engineType = 2;
                        dictLocalInfo.toDownLocale = Locale.ENGLISH.toString();
                        dictLocalInfo.usingLocale = dictLocalInfo.toDownLocale;
                        dictLocalInfo.version = 1;
                    } else {
                        if (key.contains("_")) {
                            // Only the first two segments are kept and the country part is
                            // upper-cased, so "pt_br" becomes "pt_BR" and "a_b_c" becomes "a_B".
                            String[] split = key.split("_");
                            String country = split[1].toUpperCase();
                            key = split[0] + "_" + country;
                        }
                        dictLocalInfo.toDownLocale = key;
                        dictLocalInfo.usingLocale = key;
                        dictLocalInfo.version = value;
                    }
                    // Every keyed entry is a word dictionary (dictType 0) and is not an A/B-test
                    // dictionary.
                    dictLocalInfo.dictType = 0;
                    dictLocalInfo.isABTestDict = 0;
                }
                // An empty object is still added, as an info with engine type 0 and otherwise
                // default fields.
                dictLocalInfos.add(dictLocalInfo);
            }
        }
        return dictLocalInfos;
    }

    /**
     * Returns an empty string when serialization fails, so callers persist "" in that case.
     */
    public static String toJsonString(List<DictLocalInfo> dictLocalInfoList) {
        String jsonStr = "";
        try {
            jsonStr = LoganSquare.serialize(dictLocalInfoList);
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, String.format("LoganSquare.serialize->dictLocalInfoList\n%1$s", jsonStr));
            }
        } catch (Exception e) {
            ErrorLogger.logError(TAG, "dictInfoToJsonStr error", e);
        }
        return jsonStr;
    }

    /**
     * Reads the asset once per process and caches the result, so later calls return the same list
     * instance. A read or parse failure leaves an empty list and logs an error. The offensive_en
     * entry is appended in both cases.
     */
    public static List<DictLocalInfo> loadDefaultDictInfos(@NonNull Context context) {
        if (defaultDictInfos == null) {
            synchronized (DictionaryInfoHelper.class) {
                if (defaultDictInfos == null) {
                    List<DictLocalInfo> infos = null;
                    InputStream is = null;
                    try {
                        is = context.getAssets().open("dictionary.json");
                        infos = LoganSquare.parseList(is, DictLocalInfo.class);
                    } catch (Exception e) {
                        ErrorLogger.logError(TAG, "json parse error", e);
                    } finally {
                        FileUtils.closeQuietly(is);
                    }

                    // LoganSquare may return null for empty input; null is turned into an empty
                    // list so the fixed entry can still be added.
                    if (infos == null) {
                        infos = new ArrayList<>();
                        ErrorLogger.log(new Exception("sDefaultDictInfoList == null"));
                    }
                    // add en offensive_en
                    infos.add(new DictLocalInfo(0, "en", "en", 0, 15, 0, "offensive_en", 12000L));
                    // Indexes entries by file name for size checks. The appended entry (engine 0,
                    // locale "en", version 0, dictType 15) is stored under "offensive_en" with
                    // size 12000.
                    for (DictLocalInfo defaultDictInfo : infos) {
                        if (!TextUtils.isEmpty(defaultDictInfo.dictFileName)) {
                            assetInfoByFileName.put(defaultDictInfo.dictFileName, defaultDictInfo);
                        }
                    }
                    // Assigned only after the list is complete and indexed, because readers
                    // outside the lock return this field directly.
                    defaultDictInfos = infos;
                }
            }
        }
        return defaultDictInfos;
    }

    /**
     * @param context    context
     * @param engineType engine type, the dict type is always word (0)
     * @param locale     locale
     * @return the version of the matching dict info, else 0
     */
    public static int getDictVersion(@NonNull Context context, int engineType, Locale locale) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "getDictVersion engineType = " + engineType + ", dictType = " + 0 + ", locale = " + locale);
        }

        // Searches without file checks, so the result is the version of the first info that
        // findDictInfo matches for dictType 0.
        DictLocalInfo info = findDictInfo(context, engineType, 0, locale,
                /*isShouldCheckFile=*/false);
        if (info != null) {
            return info.version;
        }

        // When no info matches, both the offline-file branch and the final return give 0.
        String offLine = DictPaths.getOfflineDictPath(context, locale);
        if (!TextUtils.isEmpty(offLine)) {
            File file = new File(offLine);
            if (FileUtils.exists(file)) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "getDictVersion version 0");
                }
                return 0;
            }
        }

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "getDictVersion version 0");
        }

        return 0;
    }

    /**
     * Tries four passes in order and returns the first hit. First, the local list by
     * language_country, requiring a locale-named file. Second, the local list by language only,
     * with the same file requirement. Third, the default list by language_country. Fourth, the
     * local list by language. isShouldCheckFile affects only the last two passes, where it checks
     * the dictFileName in the search folders. For Locale("pt","BR") the key is "pt_br", which
     * matches usingLocale "pt_BR" case-insensitively. locale must be non-null.
     */
    public static DictLocalInfo findDictInfo(@NonNull Context context, int engineType, int dictType, Locale locale, boolean isShouldCheckFile) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("getDictionaryInfo : engine type : %d , dict type is %d, locale is %s ", engineType, dictType, locale.toString()));
        }

        // May trigger the first load and merge of both lists.
        List<DictLocalInfo> dictLocalInfoList = loadLocalDictInfos(context);
        // Skipped when the country is empty; otherwise localeKey would give a key such as "en_",
        // which no stored locale matches.
        if (!locale.getCountry().isEmpty()) {
            for (DictLocalInfo info : dictLocalInfoList) {
                if (info.engineType == engineType && info.dictType == dictType) {
                    if (localeKey(locale).equalsIgnoreCase(info.usingLocale)
                            && hasDictFileInDictDirs(context, info)) {
                        return info;
                    }
                }

            }
        }

        if (!locale.getLanguage().isEmpty()) {
            for (DictLocalInfo info : dictLocalInfoList) {
                if (info.engineType == engineType && info.dictType == dictType) {
                    if (locale.getLanguage().equalsIgnoreCase(info.usingLocale)
                            && hasDictFileInDictDirs(context, info)) {
                        return info;
                    }
                }
            }
        }

        List<DictLocalInfo> fullLocaleDict;
        // loadDefaultDictInfos never returns null, so iterating it needs no null check.
        fullLocaleDict = loadDefaultDictInfos(context);
        if (!locale.getCountry().isEmpty()) {
            for (DictLocalInfo info : fullLocaleDict) {
                if (info.engineType == engineType && info.dictType == dictType) {
                    if (localeKey(locale).equalsIgnoreCase(info.usingLocale)) {
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, "searchLocalFolders with full locale " + info.toString());
                        }
                        // Without a file check, the first default entry whose locale matches is
                        // returned even if no file exists for it.
                        if (!isShouldCheckFile) {
                            return info;
                        } else if (hasDictFileInFolders(context, info)) {
                            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                                Log.v(TAG, "searchLocalFolders found.");
                            }
                            return info;
                        }
                    }
                }
            }
        }
        if (!locale.getLanguage().isEmpty()) {
            // Iterates the local list again, so an entry that the second pass rejected for lacking
            // a locale-named file can be returned here by language alone.
            for (DictLocalInfo info : dictLocalInfoList) {
                if (info.engineType == engineType && info.dictType == dictType) {
                    if (locale.getLanguage().equalsIgnoreCase(info.usingLocale)) {
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, "searchLocalFolders with full lang " + info.toString());
                        }
                        if (!isShouldCheckFile) {
                            return info;
                        } else if (hasDictFileInFolders(context, info)) {
                            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                                Log.v(TAG, "searchLocalFolders found.");
                            }
                            return info;
                        }
                    }
                }
            }
        }
        // Reached when nothing matches, for example when the locale has both an empty language and
        // an empty country.
        return null;
    }

    /**
     * Loads the local dict info list from preferences and merges it with the default list.
     * Falls back to the default list if nothing is stored.
     */
    public static List<DictLocalInfo> loadLocalDictInfos(@NonNull Context context) {
        if (localDictInfos == null) {
            synchronized (DictionaryInfoHelper.class) {
                if (localDictInfos == null) {
                    // load active info from preferences.
                    String activeInfoJsonStr = PrefStore.getString("dictionary_local_info", "");
                    String activeDictVersion = PrefStore.getString("dictionary_local_version", "");
                    if (!TextUtils.isEmpty(activeDictVersion)) {
                        // Cleared before parsing, so this branch runs at most once for a stored
                        // value, even if the parse yields nothing.
                        PrefStore.putString("dictionary_local_version", "");
                        localDictInfos = mergeWithDefaultDictInfos(context, parseDictInfoJson(activeDictVersion));
                        // sp New DictLocalInfo
                        DictStore.saveLocalDictInfo(toJsonString(localDictInfos));
                    } else if (!TextUtils.isEmpty(activeInfoJsonStr)) {
                        // Drops any text before the first '['; the stored string must contain '['.
                        activeInfoJsonStr = activeInfoJsonStr.substring(activeInfoJsonStr.indexOf('['), activeInfoJsonStr.length());
                        List<DictLocalInfo> localInfoList = new ArrayList<>();
                        try {
                            // On a parse failure the empty list is kept, so the merge returns only
                            // the default entries.
                            localInfoList = LoganSquare.parseList(activeInfoJsonStr, DictLocalInfo.class);
                        } catch (Exception e) {
                            ErrorLogger.logError(TAG, "json parse error", e);
                        }
                        localDictInfos = mergeWithDefaultDictInfos(context, localInfoList);
                        // sp New DictLocalInfo
                        DictStore.saveLocalDictInfo(toJsonString(localDictInfos));
                    }

                    // Reached only when both preference values are empty; the defaults then become
                    // the local list, and that same list instance is shared with defaultDictInfos.
                    if (localDictInfos == null) {
                        localDictInfos = loadDefaultDictInfos(context);
                        // Save the default info as the local info.
                        DictStore.saveLocalDictInfo(toJsonString(localDictInfos));
                    }
                }

                // This loop sits inside the lock but outside the inner null check, so each thread
                // that entered the lock re-indexes the list; repeated puts store the same values.
                for (DictLocalInfo defaultDictInfo : localDictInfos) {
                    if (!TextUtils.isEmpty(defaultDictInfo.dictFileName)) {
                        localInfoByFileName.put(defaultDictInfo.dictFileName, defaultDictInfo);
                    }
                }

                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "default info list " + toJsonString(defaultDictInfos));
                    Log.v(TAG, "info list " + toJsonString(localDictInfos));
                }
            }
        }
        return localDictInfos;
    }

    /**
     * Keeps only local entries whose file is found by either lookup (flag 3). It then walks the
     * defaults. When a kept entry has the same engine, dictType and usingLocale as a default, it
     * stays unless the default is newer or its file is missing, in which case the default replaces
     * it. A default with no matching entry is appended. Example: local "en" v3 with a file and
     * default "en" v5 leave only the default, and its file name is put in invalidFileNames. Kept
     * locals come first, then defaults in asset order.
     */
    public static List<DictLocalInfo> mergeWithDefaultDictInfos(
            @NonNull Context context, List<DictLocalInfo> localInfos
    ) {
        final List<DictLocalInfo> defaultInfos = loadDefaultDictInfos(context);
        final List<DictLocalInfo> updatedActiveInfos = new ArrayList<>();
        if (localInfos != null) {
            for (DictLocalInfo localInfo : localInfos) {
                // findDictFile validates each candidate and deletes a wrong-sized file it finds,
                // so this filter can remove files from disk.
                if (findDictFile(context, localInfo, 3) != null) {
                    updatedActiveInfos.add(localInfo);
                }
            }
        }
        for (int i = 0; i < defaultInfos.size(); i++) {
            final DictLocalInfo defaultInfo = defaultInfos.get(i);
            DictLocalInfo removeLocalInfo = null;
            boolean needAdd = false;
            // Stops at the first matching entry, so at most one local entry is compared with, or
            // replaced by, each default.
            for (int j = 0; j < updatedActiveInfos.size(); j++) {
                final DictLocalInfo activeInfo = updatedActiveInfos.get(j);
                // Find the same type dictionaries.
                if (defaultInfo.engineType == activeInfo.engineType
                        && defaultInfo.dictType == activeInfo.dictType
                        && TextUtils.equals(defaultInfo.usingLocale,
                        activeInfo.usingLocale)) {
                    final File dictFile = findDictFile(context, activeInfo, 3);
                    // Replace the local info by the default one if the default is newer or the local file is missing.
                    if (defaultInfo.version > activeInfo.version || dictFile == null) {
                        removeLocalInfo = activeInfo;
                        // The recorded name is the default entry's file name, not the name of the
                        // entry being removed.
                        invalidFileNames.put(defaultInfo.dictFileName, true);
                    }
                    needAdd = true;
                    break;
                }
            }
            // A replaced entry is dropped and the default is added. A matching entry that was kept
            // skips the default. With no match, the default is simply added.
            if (removeLocalInfo != null) {
                updatedActiveInfos.remove(removeLocalInfo);
            } else if (needAdd) {
                continue;
            }
            updatedActiveInfos.add(defaultInfo);
        }
        return updatedActiveInfos;
    }

    /**
     * Finds a valid dict file for the info in the dictionary directories.
     * Flag 2 searches by the locale file name, flag 1 by the dict file name.
     */
    public static File findDictFile(@NonNull Context context, @NonNull DictLocalInfo dictInfo, int findFlag) {
        File dictFile;

        // Flag 3 tries both lookups, locale file name first. The locale-name lookup checks the
        // root dir before the search dirs. Every candidate goes through isValidDictFile, which
        // deletes an existing file whose size is wrong.
        File[] searchDirs = DictPaths.getSearchDirs(context);

        if ((findFlag & 2) != 0) {
            final String localeFileName = DictPaths.getLocaleFileName(dictInfo);
            dictFile = new File(DictPaths.getRootDir(context), localeFileName);
            if (isValidDictFile(dictFile, dictInfo)) {
                return dictFile;
            }
            for (File searchDir : searchDirs) {
                dictFile = new File(searchDir, localeFileName);
                if (isValidDictFile(dictFile, dictInfo)) {
                    return dictFile;
                }
            }
        }

        // The file-name lookup also needs a non-empty dictFileName and looks only in the search
        // dirs, not the root dir.
        if ((findFlag & 1) != 0 && dictInfo != null && !TextUtils.isEmpty(dictInfo.dictFileName)) {
            for (File searchDir : searchDirs) {
                dictFile = new File(searchDir, dictInfo.dictFileName);
                if (isValidDictFile(dictFile, dictInfo)) {
                    return dictFile;
                }
            }
        }

        return null;
    }

    public static String localeKey(Locale locale) {
        // Locale("pt","BR") gives "pt_br" and Locale("en") gives "en_". Locale.ROOT keeps
        // lower-casing independent of the device locale.
        return (locale.getLanguage() + "_" + locale.getCountry()).toLowerCase(Locale.ROOT);
    }

    /**
     * Checks only the info's dictFileName, only in the search dirs, and returns false when the
     * name is empty. An invalid file found along the way is deleted.
     */
    public static boolean hasDictFileInFolders(Context context, DictLocalInfo info) {
        if (!TextUtils.isEmpty(info.dictFileName)) {
            File[] searchDirs = DictPaths.getSearchDirs(context);
            for (File dir : searchDirs) {
                if (isValidDictFile(new File(dir, info.dictFileName), info)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks that a valid locale dict file exists for the info.
     *
     * @param context context
     * @param info DictLocalInfo
     * @return if has dict file return true. else return false.
     */
    public static boolean hasDictFileInDictDirs(Context context, DictLocalInfo info) {
        // Unlike hasDictFileInFolders, looks up the locale-based file name and also checks the
        // root dir first; invalid candidates are deleted.
        final String localeFileName = DictPaths.getLocaleFileName(info);
        File dictFile = new File(DictPaths.getRootDir(context), localeFileName);
        if (isValidDictFile(dictFile, info)) {
            return true;
        }
        for (File dir : DictPaths.getSearchDirs(context)) {
            dictFile = new File(dir, localeFileName);
            if (isValidDictFile(dictFile, info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the size of a dict file against the default info with the same file name,
     * deleting the file if it does not match.
     *
     * @param context context.
     * @param dir the dict file.
     * @return right dict return true, else return false.
     */
    public static boolean verifyAssetDictFile(Context context, File dir) {
        // Loading the defaults here ensures assetInfoByFileName is filled before the lookup.
        final List<DictLocalInfo> defaultInfos = loadDefaultDictInfos(context);
        if (defaultInfos != null) {
            final String fileName = dir.getName();
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            // A name that is not a known asset passes unchecked, so this returns false only for an
            // empty name or a size mismatch.
            final DictLocalInfo dictLocalInfo = assetInfoByFileName.get(fileName);
            if (dictLocalInfo != null) {
                // File.length() is 0 for a missing file, so a missing asset fails unless its
                // expected size is 0. For example, an offensive_en file of 11999 bytes fails
                // against 12000 and is deleted.
                if (dir.length() != dictLocalInfo.dictSize) {
                    if (dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.delete();
                    }
                    ErrorLogger.log(new Exception("verifyAssetDictFile failed."));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     *
     * @param file the dict file
     * @param dictInfo in local info preferences.
     * @return Valid dict file return true.
     */
    public static boolean isValidDictFile(File file, DictLocalInfo dictInfo) {
        // A file is valid only if it exists, its length equals the recorded length in
        // DictFileSizes.expectedLengths for its name (when the name is listed there), and its
        // length equals dictInfo.dictSize (when dictInfo is given). For example, a listed length
        // of 2048, a dictSize of 2048 and a 2048-byte file pass, while a 1000-byte file is
        // deleted.
        if (TextUtils.isEmpty(file.getName())) {
            return false;
        }
        if (file.exists()) {
            // A file name with a known length must have that length.
            String name = file.getName();
            boolean lengthMatches = !DictFileSizes.expectedLengths.containsKey(name)
                    || ((Long) DictFileSizes.expectedLengths.get(name)).longValue() == file.length();
            if (lengthMatches && (dictInfo == null || file.length() == dictInfo.dictSize)) {
                return true;
            }
        }

        // Reached only after the checks failed. A missing file just returns false; an existing one
        // is deleted, and its info details are logged when dictInfo is given.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            if (dictInfo != null) {
                Exception e = new Exception("dictType: " + dictInfo.dictType + "," +
                        "dictFileName: " + dictInfo.dictFileName + "," +
                        "dictSize: " + dictInfo.dictSize + "," +
                        "engineType: " + dictInfo.engineType + "," +
                        "version: " + dictInfo.version);
                ErrorLogger.log(e);
            }
        }

        return false;
    }
}
