package h0;

/** The word being composed, key code by key code. */
public final class ComposedWord {
}
