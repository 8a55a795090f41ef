/*
 * Runs a DownloadTask against the test store server, keeping the last progress and error its
 * callback reports. It polls until progress reaches 100 or an error arrives. A zip that exists
 * must finish at 100 and extract to a folder holding config.json. A missing one must report an
 * error.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themestore.ThemeStoreServer;
import utils.FileOperations;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * The callback is a lambda, so the error is held in a one-slot array that the lambda fills.
     */
    private final Exception[] error = new Exception[1];
    private int progress = -1;

    private void download(String url, String path) throws Exception {
        DownloadTask task = new DownloadTask();
        task.url = url;
        task.filePath = path;
        task.callback = (p, e) -> {
            progress = p;
            error[0] = e;
        };
        task.start();
        // Waits at most 200 rounds of 20 ms, about four seconds. The loop exits early on
        // completion or error, so a download that never reports falls through to the assertions
        // instead of blocking.
        for (int i = 0; i < 200 && progress != 100 && error[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSoundPackDownloadsAndUnpacks() throws Exception {
        // start returns the server's base URL, which the test joins with a file path.
        String server = ThemeStoreServer.start();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        download(server + "files/piano.zip", new File(cache, "piano.zip").getPath());
        assertEquals(100, progress);
        File dir = new File(cache, "piano");
        FileOperations.extract(new File(cache, "piano.zip").getPath(), dir.getPath());
        assertTrue(new File(dir, "config.json").exists());
    }

    @Test
    public void aMissingPackReportsTheError() throws Exception {
        String server = ThemeStoreServer.start();
        download(server + "files/nothing.zip", new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.zip").getPath());
        assertNotNull(error[0]);
    }
}
