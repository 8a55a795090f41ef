package e0;

import java.util.ArrayList;

/** The suggestions shown for the current word; autoCorrect says whether the first one is committed on space. */
public class Candidate {
    public final ArrayList<String> words = new ArrayList<>();
    /**
     * Boxed, so it can be null when no decision has been made.
     */
    public Boolean autoCorrect;

    /** One suggested word as a dictionary returns it. */
    public static final class Info {
    }

    public int size() {
        return words.size();
    }

    /**
     * An index outside 0 to size()-1 throws.
     */
    public String getWord(int index) {
        return words.get(index);
    }
}
