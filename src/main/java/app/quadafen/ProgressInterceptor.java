/*
 * OkHttp interceptor that lets the request run unchanged, then swaps the response body for a
 * ProgressBody reporting to the given listener.
 */
package app.quadafen;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ProgressInterceptor implements Interceptor {
    public ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        Response.Builder builder = originalResponse.newBuilder();
        // Progress is published only as the caller reads the body, not when this method returns.
        builder.body(new ProgressBody(originalResponse.body(), listener));
        return builder.build();
    }
}
