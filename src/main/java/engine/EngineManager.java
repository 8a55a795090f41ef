package engine;

import android.content.Context;

import java.util.Locale;

import dictionary.DictionaryInfoHelper;

/** The prediction engine in use: 0 the word engine, 1 the n-gram engine, 2 the neural engine. */
public final class EngineManager {
    private static final String[] NAMES = {"word", "ngram", "neural"};
    public static int engineType;

    /** The engine type of the main dictionary: the n-gram engine reads its own, the others the word one. */
    public static int getMainDictType() {
        // The word engine (0) and the neural engine (2) both read the word dictionary, so every
        // type other than 1 maps to 0.
        return engineType == 1 ? 1 : 0;
    }

    public static String getEngineName(Context context) {
        // engineType must stay between 0 and 2, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        return NAMES[engineType];
    }

    /** The format version the engine of that dictionary engine type reads; 9 is the neural model. */
    public static int getEngineVersion(int dictEngineType) {
        return dictEngineType == 9 ? 2 : 1;
    }

    /** The neural engine runs a locale only when its model (engine type 9) is on disk. */
    public static boolean isLocaleSupported(Context context, Locale locale) {
        return DictionaryInfoHelper.findDictInfo(context, 9, 0, locale, true) != null;
    }
}
