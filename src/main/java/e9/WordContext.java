package e9;

/** The words before the one being composed. */
public final class WordContext {
}
