package matcher;

/** A rule waiting in StateCache that picks which keyboard packages a theme may go to. */
public abstract class KeyboardMatcher {
}
