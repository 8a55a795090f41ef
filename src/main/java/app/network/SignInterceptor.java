package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import ok.a0_2;
import ok.e0_2;
import ok.u_2;
import ok.v_2;

import tk.f;

public final class SignInterceptor implements v_2 {
    @NonNull
    public final String sign;
    @NonNull
    public final String userAgent;

    public SignInterceptor(@NonNull String sign, @NonNull String userAgent) {
        this.sign = sign;
        this.userAgent = userAgent;
    }

    @Override
    public final e0_2 intercept(v_2.a_2 chain) throws IOException {
        f realChain = (f) chain;
        a0_2 request = realChain.f;

        // Rebuild the URL so the sign query parameter is added to every request.
        u_2.a_2 urlBuilder = request.b.f();
        a0_2.a_2 requestBuilder = new a0_2.a_2(request);
        urlBuilder.b("sign", sign);
        // Remove any existing User-Agent header first so the request carries exactly one value.
        requestBuilder.c.f("User-Agent");
        requestBuilder.a("User-Agent", userAgent);
        requestBuilder.a = urlBuilder.d();

        return realChain.a(requestBuilder.b());
    }
}
