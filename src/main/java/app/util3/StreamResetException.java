/*
 * IOException carrying the HTTP/2 ErrorCode of a stream reset, also embedded in its message.
 */
package app.util3;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode reason;

    public StreamResetException(ErrorCode reason) {
        super("stream was reset: " + reason);
        this.reason = reason;
    }
}
