/*
 * Abstract base for word sources that turn typed input into candidate lists. Subclasses must
 * supply the two abstract getSuggestions overloads and isValidWord. Every other method is a
 * default here: a no-op, -1, null, true or false. NullDictionary is the one concrete subclass. Its
 * four shared instances differ only in mDictType and answer every query with null or false.
 * getSuggestionsWithSessionId drops its session id and forwards to the five-argument overload.
 */
package app.dict;

import com.android.inputmethod.keyboard.ProximityInfo;

import java.util.ArrayList;

import e0.Candidate;
import e9.FrequencySource;
import e9.InputData;
import e9.SuggestionSettings;
import e9.WordContext;
import e9.WordSuggestion;
import g9.ProximityData;
import h0.ComposedWord;

public abstract class CacheEntry implements FrequencySource {
    public static final int DICT_HOT_TYPE = 14;
    public static final int DICT_MAIN_TYPE = 0;
    public static final int DICT_OFFENSIVE_TYPE = 15;
    public static final int DICT_SEARCH_TYPE = 6;
    public static final int NOT_A_PROBABILITY = -1;
    public static final float NOT_A_WEIGHT_OF_LANG_MODEL_VS_SPATIAL_MODEL = -1.0f;
    public static final String TYPE_APPLICATION_DEFINED = "application_defined";
    public static final String TYPE_CONTACTS = "contacts";
    public static final String TYPE_HARDCODED = "hardcoded";
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_KAPPI = "kappi";
    public static final String TYPE_MAIL = "mail";
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_MAIN_EMOJI = "main_emoji";
    public static final String TYPE_MAIN_EMOJI_BIGRAM = "main_emoji_bigram";
    public static final String TYPE_NAME = "name";
    public static final String TYPE_NAVIGATION = "navigation";
    public static final String TYPE_OFFENSIVE = "offensive";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_PLACE = "place";
    public static final String TYPE_RESUMED = "resumed";
    public static final String TYPE_RNN_MODEL = "rnn_model";
    public static final String TYPE_SEARCH = "app_search";
    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_USER = "user";
    public static final String TYPE_USER_BLOCKING = "blocking";
    public static final String TYPE_USER_HISTORY = "history";
    public static final String TYPE_USER_TYPED = "user_typed";
    /**
     * Shared placeholder entries. Each reports a type string but has no words, so callers get null
     * suggestions and a false validity check from it.
     */
    public static final CacheEntry DICTIONARY_USER_TYPED = new NullDictionary(TYPE_USER_TYPED);
    public static final CacheEntry DICTIONARY_APPLICATION_DEFINED = new NullDictionary(TYPE_APPLICATION_DEFINED);
    public static final CacheEntry DICTIONARY_HARDCODED = new NullDictionary(TYPE_HARDCODED);
    public static final CacheEntry DICTIONARY_RESUMED = new NullDictionary(TYPE_RESUMED);
    public final String mDictType;

    /**
     * Returns null rather than an empty list from both abstract overloads, so callers must check
     * for null; CompositeDictionary skips null results when merging.
     */
    public static final class NullDictionary extends CacheEntry {
        public NullDictionary(String dictType) {
            super(dictType);
        }

        @Override
        public final ArrayList<Candidate.Info> getSuggestions(ComposedWord codes, String prevWordForBigram, ProximityInfo proximityInfo, boolean blockOffensiveWords, int[] additionalFeaturesOptions) {
            return null;
        }

        @Override
        public final ArrayList<Candidate.Info> getSuggestions(InputData prevWordInfo, WordContext proximityInfo, long additionalFeaturesOptions, SuggestionSettings nextLettersInfo, int sessionId, float inputStyle, float[] spatialModelParams) {
            return null;
        }

        @Override
        public final boolean isValidWord(String word) {
            return false;
        }
    }

    public CacheEntry(String dictType) {
        this.mDictType = dictType;
    }

    /**
     * No-op by default; CompositeDictionary forwards close to each of its members.
     */
    public void close() {
    }

    public String getDictType() {
        return null;
    }

    /**
     * Default of -1. CompositeDictionary starts its maximum search at -1, so a member that keeps
     * this default never raises the combined frequency.
     */
    @Override
    public int getFrequency(String word) {
        return -1;
    }

    public int getMaxFrequencyOfExactMatches(String word) {
        return -1;
    }

    public abstract ArrayList<Candidate.Info> getSuggestions(ComposedWord wordnn, String prevWordForBigram, ProximityInfo proximityInfo, boolean blockOffensiveWords, int[] additionalFeaturesOptions);
    /**
     * The sessionId is ignored, so a subclass that only implements the five-argument overload
     * still answers this call.
     */
    public ArrayList<Candidate.Info> getSuggestionsWithSessionId(ComposedWord inputCodes, String prevWordForBigram, ProximityInfo proximityInfo, boolean blockOffensiveWords, int[] additionalFeaturesOptions, int sessionId) {
        return getSuggestions(inputCodes, prevWordForBigram, proximityInfo, blockOffensiveWords, additionalFeaturesOptions);
    }

    public abstract ArrayList<Candidate.Info> getSuggestions(InputData prevWordInfo, WordContext proximityInfo, long unigramProbability, SuggestionSettings nextLettersInfo, int bigramSuggestions, float maxErrorCorrections, float[] multiBigramMap);
    /**
     * Unlike the Candidate.Info overloads, this WordSuggestion overload is not abstract; it
     * returns null unless a subclass overrides it.
     */
    public ArrayList<WordSuggestion> getSuggestions(InputData prevWordInfo, WordContext proximityInfo, ProximityData sessionId, SuggestionSettings nextLettersFrequencies, int inputStyle, float inputToSuggestionCandidateRatio, float[] additionalFeaturesSettings) {
        return null;
    }

    /**
     * Defaults to true; CompositeDictionary reports available when any single member does.
     */
    public boolean isAvailable() {
        return true;
    }

    public abstract boolean isValidWord(String word);

    /**
     * Compares the first length chars of text with word. The length check runs first, so text is
     * only indexed when word.length() equals length, and text must then hold at least that many
     * chars. Example: text {'c','a','t','s'}, length 3, word "cat" gives true; word "cats" fails
     * the length check and gives false.
     */
    public boolean same(char[] text, int length, String word) {
        if (word.length() != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (text[i] != word.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * No-op by default, like close.
     */
    public void save() {
    }

    /**
     * Both shouldAutoCommit overloads return false unless overridden.
     */
    public boolean shouldAutoCommit(Candidate.Info candidate) {
        return false;
    }

    public boolean shouldAutoCommit(WordSuggestion candidate) {
        return false;
    }
}
