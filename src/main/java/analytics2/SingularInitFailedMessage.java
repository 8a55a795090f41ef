/*
 * Formats an init failure for logging when invoke runs: the prefix plus the exception's message,
 * or its simple class name when the message is null, so new IllegalStateException() reads
 * "IllegalStateException".
 */
package analytics2;

import logging.AppLogger;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SingularInitFailedMessage extends Lambda implements Function0 {
    public final Exception error;

    public SingularInitFailedMessage(Exception error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = AppLogger.newBuilder("Singular init failed: ");
        String message = this.error.getMessage();
        if (message == null) {
            message = this.error.getClass().getSimpleName();
        }
        sb.append(message);
        return sb.toString();
    }
}
