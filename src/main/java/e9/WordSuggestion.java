package e9;

/** One word a dictionary offers for the composed input. */
public final class WordSuggestion {
}
