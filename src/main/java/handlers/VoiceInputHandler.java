package handlers;

/** The suggestion bar's voice button: the same as the function bar's. */
public final class VoiceInputHandler extends VoiceButtonHandler {
}
