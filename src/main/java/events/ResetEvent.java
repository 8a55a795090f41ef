package events;

/** Posted on the event bus when the theme creator resets its choices to the defaults. */
public final class ResetEvent {
}
