/*
 * Downloads one URL on a thread of its own. The body is streamed into loadInfo's temp path, and
 * byte progress is counted in loadInfo as it goes. On success RenameTask is handed the first
 * listener added; on any failure every listener gets onError. The running flag keeps one download
 * at a time. A failure clears it so start can be called again, and finish clears it and deletes
 * the stored record.
 */
package app.download;

import com.bralerix.request.RequestManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/** One download: fetches urlStr into the temp path, then RenameTask moves it into place. */
public final class HighNativeSource2 {
    public static final int ERROR_NETWORK = 1;
    public final LoadInfo loadInfo;
    public final ArrayList listeners = new ArrayList();
    public int priority;
    public volatile boolean running;

    public HighNativeSource2(String url, String savePath) {
        this.loadInfo = new LoadInfo(url, savePath);
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Being synchronized, two racing calls cannot both see running as false, so at most one thread
     * fetches while a download is under way.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(this::run).start();
    }

    private void run() {
        Request request = new Request.Builder().url(loadInfo.urlStr).build();
        try (Response response = RequestManager.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx response, such as a 404, becomes an IOException. The catch below then
            // reports it like a network failure.
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // OkHttp gives -1 here when the server sends no length.
            loadInfo.fileSize = (int) response.body().contentLength();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(loadInfo.tempPath)) {
                // read may return fewer bytes than the buffer holds. For a 20000-byte body,
                // complete might go 8192, 16384, 20000.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    loadInfo.complete += n;
                }
            }
            // At least one listener must have been added before start, since RenameTask gets the
            // first one.
            new RenameTask(this, (DownloadListener) listeners.get(0)).execute();
        } catch (Exception e) {
            running = false;
            // The loop runs over a copy, so a listener can remove itself from onError without
            // breaking the iteration.
            for (Object listener : new ArrayList(listeners)) {
                ((DownloadListener) listener).onError(this, loadInfo, ERROR_NETWORK);
            }
        }
    }

    public void finish() {
        running = false;
        LoadInfoDao.INSTANCE.deleteLoadInfo(loadInfo);
    }
}
