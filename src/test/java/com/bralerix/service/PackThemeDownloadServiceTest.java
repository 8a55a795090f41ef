/*
 * Downloads a theme pack zip from ThemeStoreServer through PackThemeDownloadService and checks the
 * broadcasts and the file it leaves behind. download registers a local receiver for both the
 * progress and the status action, then calls startDownload. It takes the service intent that
 * Robolectric recorded and runs the service with it. It idles the main looper until the newest
 * broadcast is a status one and returns that.
 */
package com.bralerix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class PackThemeDownloadServiceTest {
    /**
     * Every progress and status intent in arrival order; the status is last and the final progress
     * comes just before it.
     */
    private final List<Intent> received = new ArrayList<>();

    private Intent download(String url, String pkg) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_PROGRESS);
        filter.addAction(PackThemeDownloadService.ACTION_STATUS);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        PackThemeDownloadService.startDownload(app, url, pkg);
        // Under Robolectric, starting a service only records the intent, so the service is built
        // and started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        // Start flags 0, start id 1.
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        // Up to 500 tries of 10 ms, about 5 s, before failing with "no status broadcast".
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent last = received.isEmpty() ? null : received.get(received.size() - 1);
            if (last != null && PackThemeDownloadService.ACTION_STATUS.equals(last.getAction())) {
                return last;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no status broadcast");
    }

    @Test
    public void packLandsInAppStorageWithProgress() throws Exception {
        // start returns the server's base URL, and the file path is appended to it.
        String url = ThemeStoreServer.start() + "files/red_heart.zip";
        Intent status = download(url, "com.theme.red_heart");
        assertEquals(PackThemeDownloadService.STATUS_SUCCESS, status.getIntExtra("status", -1));
        // The broadcast before the status must be progress at 100.
        assertEquals(100, received.get(received.size() - 2).getIntExtra("progress", -1));
        File pack = PackThemeDownloadService.getPackFile(RuntimeEnvironment.getApplication(), "com.theme.red_heart");
        try (ZipFile zip = new ZipFile(pack)) {
            // The stored pack must open as a zip and contain config.json.
            assertTrue(zip.getEntry("config.json") != null);
        }
    }

    @Test
    public void missingPackFailsAndLeavesNoFile() throws Exception {
        Intent status = download(ThemeStoreServer.start() + "files/nope.zip", "com.theme.nope");
        assertEquals(PackThemeDownloadService.STATUS_FAILED, status.getIntExtra("status", -1));
        // A failed download must leave nothing at the pack path.
        assertFalse(PackThemeDownloadService.getPackFile(RuntimeEnvironment.getApplication(), "com.theme.nope").exists());
    }
}
