package e9;

/** Anything that can tell how often a word is used; -1 when it does not know the word. */
public interface FrequencySource {
    /**
     * Callers should test for -1 before comparing or adding frequencies.
     */
    int getFrequency(String word);
}
