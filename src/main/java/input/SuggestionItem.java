package input;

/** The word being typed; selectedWord is the suggestion the user picked for it, if any. */
public final class SuggestionItem {
    public String selectedWord;
    private final StringBuilder text = new StringBuilder();

    public boolean isValid() {
        // An empty text means no word is being typed.
        return text.length() > 0;
    }

    public String getText() {
        return text.toString();
    }
}
