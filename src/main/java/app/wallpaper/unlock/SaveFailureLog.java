/*
 * Lazy log message for a failed wallpaper save. Invoking it builds "saveWallpaper failed "
 * followed by the exception's message.
 */
package app.wallpaper.unlock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.AppLogger;

public final class SaveFailureLog extends Lambda implements Function0 {

    public final Exception exception;

    @Override
    public final Object invoke() {
        StringBuilder builder = AppLogger.newBuilder("saveWallpaper failed ");
        String message = this.exception.getMessage();
        // An exception with no message falls back to its simple class name, giving for example
        // "saveWallpaper failed IOException".
        if (message == null) {
            message = this.exception.getClass().getSimpleName();
        }
        builder.append(message);
        return builder.toString();
    }

    public SaveFailureLog(Exception exc) {
        super(0);
        this.exception = exc;
    }
}
