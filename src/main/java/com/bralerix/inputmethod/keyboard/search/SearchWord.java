package com.bralerix.inputmethod.keyboard.search;

/** A word offered in the search history; userTyped marks one the user searched before. */
public final class SearchWord {
    /**
     * Both fields final; a SearchWord never changes after construction.
     */
    public final String word;
    public final boolean userTyped;

    public SearchWord(String word, boolean userTyped) {
        this.word = word;
        this.userTyped = userTyped;
    }
}
