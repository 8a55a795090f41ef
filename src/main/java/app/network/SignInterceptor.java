/*
 * OkHttp interceptor that rebuilds every outgoing request with a sign query parameter and a
 * replaced User-Agent header, both fixed at construction, then sends the rebuilt request on down
 * the chain.
 */
package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {
    @NonNull
    public final String sign;
    @NonNull
    public final String userAgent;

    public SignInterceptor(@NonNull String sign, @NonNull String userAgent) {
        this.sign = sign;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Request.Builder requestBuilder = request.newBuilder();
        // addQueryParameter appends, so a URL that already carries sign ends up with two.
        urlBuilder.addQueryParameter("sign", sign);
        // Removing first leaves exactly one User-Agent, where addHeader alone would keep the
        // caller's value beside it.
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.addHeader("User-Agent", userAgent);
        requestBuilder.url(urlBuilder.build());

        return chain.proceed(requestBuilder.build());
    }
}
