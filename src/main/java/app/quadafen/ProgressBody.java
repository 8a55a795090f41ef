package app.quadafen;

import bl.i_2;
import bl.q_2;
import bl.w_2;

import ok.f0_2;

//响应装饰
public final class ProgressBody extends f0_2 {
    public final f0_2 delegate;
    public final ProgressListener listener;

    /**
     * Built lazily once and cached, so repeated calls share one stream and one byte count.
     */
    public w_2 bufferedSource;

    public ProgressBody(f0_2 delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final ok.w_2 h() {
        return delegate.h();
    }

    @Override
    public final long f() {
        // The reported length comes from the wrapped body and is used as the denominator for
        // progress.
        return delegate.f();
    }

    @Override
    public final i_2 i() {
        if (bufferedSource == null) {
            i_2 source = delegate.i();
            // Wrap the raw source so every read passes through the progress counter before
            // buffering.
            bufferedSource = (w_2) q_2.c(new ProgressSource(this, source));
        }
        return bufferedSource;
    }


}
