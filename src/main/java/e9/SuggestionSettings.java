package e9;

/** Options of one suggestion lookup. */
public final class SuggestionSettings {
}
