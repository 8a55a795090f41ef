/*
 * url, filePath and callback must be set before start. Each call to start spawns a new thread,
 * builds an OkHttp client through RetrofitUrlManager and streams the body to the file in 8 KB
 * chunks. Progress stays at 99 or below while bytes arrive. 100 is posted only after both streams
 * have closed, and any failure posts 0 with the exception.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads url to filePath on its own thread; the callback hears the progress (0-100) or the error on the main thread. */
public final class DownloadTask {
    public String url;
    public String filePath;
    public Callback callback;

    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    File file = new File(filePath);
                    // Creates any missing parent folders; a filePath with no parent makes
                    // getParentFile return null, which ends in the error callback.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; progress then stays at
                    // 0 until the final 100.
                    long total = response.body().contentLength();
                    long done = 0;
                    int last = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Scaled to 99 so that 100 can mean fully written and closed; for
                            // example, 4,096 of 8,192 bytes gives 49.
                            int progress = total > 0 ? (int) (done * 99 / total) : 0;
                            // A post is made only when the whole percentage rises, so the main
                            // thread gets at most 99 updates rather than one per buffer.
                            if (progress > last) {
                                last = progress;
                                // progress is a new local in each loop pass, so each posted lambda
                                // keeps its own value.
                                handler.post(() -> callback.onProgress(progress, null));
                            }
                        }
                    }
                }
                handler.post(() -> callback.onProgress(100, null));
            } catch (Exception e) {
                // A non-2xx status also arrives here, as an IOException carrying the code; by then
                // the file may already be partly written.
                handler.post(() -> callback.onProgress(0, e));
            }
        }).start();
    }

    public interface Callback {
        void onProgress(int progress, Exception e);
    }
}
