/*
 * An OkHttp interceptor that copies each outgoing request with a locale header and a fixed user
 * agent added, then passes the copy down the chain.
 */
package network;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the app's language and user-agent headers to every request. */
public final class RequestHeaderInterceptor implements Interceptor {
    private final String userAgent;

    public RequestHeaderInterceptor(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        userAgent = context.getPackageName() + "/" + version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set for these names; the locale is read on every
        // request, so a language change applies to the next call.
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", Locale.getDefault().toString())
                .header("User-Agent", userAgent)
                .build());
    }
}
