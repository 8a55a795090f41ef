/*
 * Tests the sticker upload screen, opened with a list of file paths. With author and group filled
 * in, an upload must reach the theme store's upload endpoint and show a success dialog. With the
 * names empty, a toast asks for them and nothing is posted.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calteto.ReportResultDialog;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class StickerUploadTest {

    @Before
    public void setUp() throws Exception {
        // ThemeStoreServer.POSTS records the requests the server receives, and both tests read it.
        ThemeStoreServer.start();
    }

    /**
     * Builds and fully sets up the activity, with the file paths in the "paths" string list extra.
     */
    private Sticker2UploadStickerActivity open(ArrayList<String> paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sticker2UploadStickerActivity.class)
                .putStringArrayListExtra("paths", paths);
        return Robolectric.buildActivity(Sticker2UploadStickerActivity.class, intent).setup().get();
    }

    @Test
    public void uploadReachesServerAndResultDialogShows() throws Exception {
        File png = File.createTempFile("sticker", ".png");
        // The file holds only three bytes, because the test checks the request sent, not the image
        // content.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        Sticker2UploadStickerActivity activity = open(paths);
        ((EditText) activity.findViewById(R.id.author)).setText("Ann");
        ((EditText) activity.findViewById(R.id.group_name)).setText("Hearts");
        activity.findViewById(R.id.upload).performClick();
        // The upload completes off the main thread. The loop waits up to 10 s for resultDialog to
        // be set, then idles once more so the dialog is showing.
        long end = System.currentTimeMillis() + 10000;
        while (activity.resultDialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ReportResultDialog dialog = (ReportResultDialog) activity.resultDialog;
        assertNotNull(dialog);
        assertTrue(dialog.dialog.isShowing());
        assertEquals(activity.getString(R.string.sticker2_upload_success),
                ((TextView) dialog.dialog.findViewById(R.id.title)).getText().toString());
        // The newest recorded request must be the upload. Its line starts with the method and
        // path, and its JSON holds the typed author and group. The message argument prints the
        // request if the assertion fails.
        String post = ThemeStoreServer.POSTS.get(ThemeStoreServer.POSTS.size() - 1);
        assertTrue(post, post.startsWith("POST /stickers/upload [") && post.contains("\"author\":\"Ann\"")
                && post.contains("\"group\":\"Hearts\""));
    }

    @Test
    public void uploadNeedsNames() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/none.png");
        Sticker2UploadStickerActivity activity = open(paths);
        // The count is taken before the tap, so the final check proves the click sent no request.
        int posts = ThemeStoreServer.POSTS.size();
        activity.findViewById(R.id.upload).performClick();
        assertEquals(activity.getString(R.string.sticker2_upload_fill_in), ShadowToast.getTextOfLatestToast());
        assertEquals(posts, ThemeStoreServer.POSTS.size());
    }
}
