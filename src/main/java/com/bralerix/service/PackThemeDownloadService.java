/*
 * Callers start it with startDownload. Each start fetches the url on its own thread through the
 * shared OkHttp client, writes a .tmp file, renames it to the pack zip and unpacks that into a
 * folder of the same name. Progress goes out as ACTION_PROGRESS while bytes arrive, and
 * ACTION_STATUS goes out once at the end. Both carry the url, so receivers can tell parallel
 * downloads apart.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bralerix.request.RequestManager;

import app.files.FileUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads a theme pack into files/pack_themes, unpacks it beside the zip, and reports progress and status by local broadcast. */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * The package name fixes both the zip name and the unpack folder: "a.b" gives
     * pack_themes/a.b.zip and pack_themes/a.b.
     */
    public static void startDownload(Context context, String url, String packageName) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("url", url).putExtra("package_name", packageName));
    }

    public static File getPackFile(Context context, String packageName) {
        return new File(context.getFilesDir(), "pack_themes/" + packageName + ".zip");
    }

    /** The unpacked pack that the keyboard reads. */
    public static File getThemeDir(Context context, String packageName) {
        return new File(context.getFilesDir(), "pack_themes/" + packageName);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service gets a null intent, and nothing is downloaded then.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        File target = getPackFile(this, intent.getStringExtra("package_name"));
        new Thread(() -> {
            boolean ok = download(url, target);
            // Unpacking runs only after a good download, and the zip is kept beside the folder.
            if (ok) {
                File dir = getThemeDir(this, intent.getStringExtra("package_name"));
                dir.mkdirs();
                FileUtils.unzip(target, dir.getPath());
            }
            broadcast(new Intent(ACTION_STATUS).putExtra("url", url)
                    .putExtra("status", ok ? STATUS_SUCCESS : STATUS_FAILED));
            // stopSelf with this start id ends the service only if no later start has come in, so
            // a newer download keeps it running.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File target) {
        // The body is written to the .tmp file first, so the zip path only appears once all bytes
        // are in.
        File tmp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        try (Response response = RequestManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            // contentLength is -1 when the server gives no length, and progress is then -1
            // throughout.
            long total = response.body().contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // This is the percent of bytes so far: 50000 of 200000 gives 25. A broadcast
                    // goes out only when the value changes, so a known length gives at most 101 of
                    // them.
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress != last) {
                        last = progress;
                        broadcast(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress));
                    }
                }
            }
            return tmp.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            tmp.delete();
            return false;
        }
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
