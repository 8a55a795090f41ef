/*
 * Okio forwarding source that keeps a running count of bytes read and publishes a 0 to 100
 * percentage to the owning BackgroundPreviewTask after each read of known length.
 */
package app.quadafen;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public final class ProgressSource extends ForwardingSource {
    public long bytesRead = 0;

    public final ProgressBody owner;

    public ProgressSource(ProgressBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        final long bytesReadOnce = super.read(sink, byteCount);
        // A read of -1 marks end of stream and adds nothing to the total.
        bytesRead += bytesReadOnce != -1 ? bytesReadOnce : 0;
        // Example: 512 of 2048 bytes gives 25. An unknown length (-1) or a length of 0 publishes
        // no progress.
        final long contentLength = owner.delegate.contentLength();
        if (contentLength <= 0) {
            return bytesReadOnce;
        }
        // Multiplying before dividing keeps integer division from truncating to 0, and long
        // arithmetic avoids int overflow on large bodies.
        long progress = bytesRead * 100L / contentLength; //进度
        int progress1 = (int) progress;
        // The listener must be a ProgressListenerRef, or this cast throws.
        BackgroundPreviewTask.publishStatic(((BackgroundPreviewTask.ProgressListenerRef) owner.listener).task,
                new Integer[]{progress1});
        return bytesReadOnce;
    }
}
