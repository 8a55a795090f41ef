/*
 * Lists two error-handling choices, named for discarding or recovering.
 */
package app.logging;

public enum ErrorStrategy {
    OnErrorDiscard,
    OnErrorRecover
}
