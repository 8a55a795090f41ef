/*
 * Decorates an OkHttp ResponseBody so that type and length pass straight through, while source()
 * wraps the delegate's stream in a ProgressSource that reports progress on each read.
 */
package app.quadafen;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

//响应装饰
public final class ProgressBody extends ResponseBody {
    public final ResponseBody delegate;
    public final ProgressListener listener;

    public BufferedSource bufferedSource;

    public ProgressBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one stream
        // and one byte count.
        if (bufferedSource == null) {
            BufferedSource source = delegate.source();
            bufferedSource = Okio.buffer(new ProgressSource(this, source));
        }
        return bufferedSource;
    }


}
