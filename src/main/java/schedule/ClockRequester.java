/*
 * Makes one GET to the request manager's base URL plus home/theme/page on its shared client and
 * reports only whether it worked; the body is discarded. OkHttp answers on a background thread, so
 * both outcomes are posted through a main-looper handler. Holder makes the single instance lazily.
 */
package schedule;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.request.RequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** The daily clock requests: fetches the store's home theme page, answering on the main thread. */
public final class ClockRequester {
    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    public static final class Holder {
        public static final ClockRequester INSTANCE = new ClockRequester();
    }

    public void request(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(RequestManager.BASE_URL + "home/theme/page").build();
        RequestManager.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // Closed right after its status is read so the connection is freed; the body is
                // never read.
                response.close();
                main.post(ok ? callback::onSuccess : callback::onFailure);
            }
        });
    }
}
