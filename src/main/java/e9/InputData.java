package e9;

/** What was typed for the word being composed, as passed to a dictionary lookup. */
public final class InputData {
}
