/*
 * Keeps the function-bar search history as one newline-joined preference string and merges it with
 * built-in default words for display. saveUserHistory reads the list, moves the keyword to the
 * front and trims it to MAX_HISTORY before writing it back. getDisplayHistory lists the stored
 * words, flagged true, then the defaults not already among them. The report methods send click and
 * search events to EventLogger and ignore their Context.
 */
package com.bralerix.inputmethod.keyboard.ui.view.function.model;

import android.content.Context;
import android.text.TextUtils;

import com.bralerix.event.app.EventLogger;
import com.bralerix.inputmethod.keyboard.search.SearchWord;

import java.util.ArrayList;
import java.util.List;

import util.PrefStore;

/** The function-bar search's data: the user's past searches (newest first, at most five) and the event log. */
public final class FunctionSearchModel {
    private static final int MAX_HISTORY = 5;
    private static final String[] DEFAULT_WORDS = {"weather", "news", "music"};

    public SearchWord[] initDefaultHistory() {
        SearchWord[] words = new SearchWord[DEFAULT_WORDS.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = new SearchWord(DEFAULT_WORDS[i], false);
        }
        return words;
    }

    /** The user's searches first, then the defaults not already among them. */
    public List<SearchWord> getDisplayHistory(SearchWord[] defaults) {
        List<SearchWord> list = new ArrayList<>();
        // Words are matched by exact string, so a default that differs only in case still shows.
        List<String> seen = new ArrayList<>();
        for (String word : loadUserHistory()) {
            list.add(new SearchWord(word, true));
            seen.add(word);
        }
        for (SearchWord word : defaults) {
            if (!seen.contains(word.word)) {
                list.add(word);
            }
        }
        return list;
    }

    public void saveUserHistory(String keyword) {
        List<String> history = loadUserHistory();
        // Removing first drops a duplicate: saving "news" to [a, news, b] gives [news, a, b]. A
        // sixth distinct word pushes out the oldest.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        PrefStore.putString("function_search_history", TextUtils.join("\n", history));
    }

    private List<String> loadUserHistory() {
        List<String> history = new ArrayList<>();
        String stored = PrefStore.getString("function_search_history", "");
        // An empty preference gives an empty list rather than the single empty word that split
        // would return.
        if (!TextUtils.isEmpty(stored)) {
            for (String word : stored.split("\n")) {
                history.add(word);
            }
        }
        return history;
    }

    public void reportClickBack(Context context) {
        EventLogger.logEvent("function_search", "back", "click", null, null);
    }

    public void reportClickSearch(Context context) {
        EventLogger.logEvent("function_search", "search", "click", null, null);
    }

    public void reportSearchContent(boolean fromBar, String keyword, Context context) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("from_bar", String.valueOf(fromBar));
        params.put("keyword", keyword);
        EventLogger.logEvent("function_search", "content", "item", params);
    }
}
