package app.util3;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ResetReason reason;

    public StreamResetException(ResetReason reason) {
        // The reason's string form goes into the message and is also kept as a field.
        super("stream was reset: " + reason);
        this.reason = reason;
    }
}
