package app.quadafen;

import java.io.IOException;

import ok.a0_2;
import ok.e0_2;
import ok.v_2;

public final class ProgressInterceptor implements v_2 {
    public ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final e0_2 intercept(v_2.a_2 chain) throws IOException {
        tk.f chain2 = (tk.f) chain;
        a0_2 request = chain2.f;
        // The request goes through unchanged; only the response body is wrapped.
        e0_2 originalResponse = chain2.a(request);
        e0_2.a_2 builder = new e0_2.a_2(originalResponse);
        // The progress wrapper is installed as the new response body.
        builder.g = new ProgressBody(originalResponse.h, listener);
        return builder.a();
    }
}
