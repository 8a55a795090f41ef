/*
 * Merges an ordered list of CacheEntry members into one entry. Nulls are removed once at
 * construction, so later loops call members without null checks. Suggestion queries concatenate
 * each member's results in list order. Frequency is the maximum over members. A word is valid, and
 * the composite is available, when any member says so. The CopyOnWriteArrayList lets close and
 * isAvailable iterate a snapshot even if the public list is changed meanwhile.
 */
package app.dict;

import com.android.inputmethod.keyboard.ProximityInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import e0.Candidate;
import e9.InputData;
import e9.SuggestionSettings;
import e9.WordContext;
import h0.ComposedWord;

public final class CompositeDictionary extends CacheEntry {
    public final CopyOnWriteArrayList<CacheEntry> dictionaries;

    /**
     * Copies the raw collection. The type is fixed to TYPE_MAIN whatever the members are.
     */
    public CompositeDictionary(Collection dictionaries) {
        super(TYPE_MAIN);
        this.dictionaries = new CopyOnWriteArrayList(dictionaries);
        // Strips every null. If every input was null, the list ends up empty and both
        // getSuggestions overloads return null.
        this.dictionaries.removeAll(Collections.singleton(null));
    }

    @Override
    public final void close() {
        for (CacheEntry dict : this.dictionaries) {
            dict.close();
        }
    }

    /**
     * Scans from last to first, keeping the largest value. Because the start is -1 and the test is
     * >=, a result below -1 never replaces it. Example: members returning 5, -1, 12 give 12; an
     * empty list gives -1.
     */
    @Override
    public final int getFrequency(String word) {
        int mSize = this.dictionaries.size();
        int frequency = -1;
        for (mSize--; mSize >= 0; mSize--) {
            int freq = this.dictionaries.get(mSize).getFrequency(word);
            if (freq >= frequency) {
                frequency = freq;
            }
        }
        return frequency;
    }

    @Override
    public final ArrayList<Candidate.Info> getSuggestions(InputData prevWordInfo, WordContext nextLettersInfo, long unigramProbability, SuggestionSettings nextLettersFrequencies, int bigramSuggestions, float maxErrorCorrections, float[] languageModelParams) {
        // An empty composite returns null, while a non-empty one always returns a list, possibly
        // empty.
        if (this.dictionaries.isEmpty()) {
            return null;
        }
        // The first member's list is reused as the result, and later results are appended to that
        // same object. A null from the first member is replaced by a fresh list.
        ArrayList<Candidate.Info> suggestions = this.dictionaries.get(0).getSuggestions(prevWordInfo, nextLettersInfo, unigramProbability, nextLettersFrequencies, bigramSuggestions, maxErrorCorrections, languageModelParams);
        if (suggestions == null) {
            suggestions = new ArrayList();
        }
        int size = this.dictionaries.size();
        // Appends from index 1 onward in list order and skips nulls. There is no deduplication, so
        // a word offered by two members appears twice.
        for (int i = 1; i < size; i++) {
            ArrayList<Candidate.Info> result = this.dictionaries.get(i).getSuggestions(prevWordInfo, nextLettersInfo, unigramProbability, nextLettersFrequencies, bigramSuggestions, maxErrorCorrections, languageModelParams);
            if (result != null) {
                suggestions.addAll(result);
            }
        }
        return suggestions;
    }

    /**
     * Same merge as the InputData overload: reuse the first member's list, then append non-null
     * results from the rest in order.
     */
    @Override
    public final ArrayList<Candidate.Info> getSuggestions(ComposedWord codes, String prevWordForBigram, ProximityInfo proximityInfo, boolean blockOffensiveWords, int[] additionalFeaturesOptions) {
        if (this.dictionaries.isEmpty()) {
            return null;
        }
        ArrayList<Candidate.Info> suggestions = this.dictionaries.get(0).getSuggestions(codes, prevWordForBigram, proximityInfo, blockOffensiveWords, additionalFeaturesOptions);
        if (suggestions == null) {
            suggestions = new ArrayList();
        }
        int size = this.dictionaries.size();
        for (int i = 1; i < size; i++) {
            ArrayList<Candidate.Info> result = this.dictionaries.get(i).getSuggestions(codes, prevWordForBigram, proximityInfo, blockOffensiveWords, additionalFeaturesOptions);
            if (result != null) {
                suggestions.addAll(result);
            }
        }
        return suggestions;
    }

    @Override
    public final boolean isAvailable() {
        // Stops at the first available member; an empty list yields false.
        Iterator<CacheEntry> it = this.dictionaries.iterator();
        while (it.hasNext()) {
            CacheEntry dictionary = it.next();
            if (dictionary != null && dictionary.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isValidWord(String word) {
        // Scans from the end and stops at the first member that accepts the word.
        for (int i = this.dictionaries.size() - 1; i >= 0; i--) {
            if (this.dictionaries.get(i).isValidWord(word)) {
                return true;
            }
        }
        return false;
    }
}
