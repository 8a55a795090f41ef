/*
 * Writes a solid red 300×200 PNG and opens the cropper on its file URI, then clicks Apply. The
 * activity must return RESULT_OK and save the framed region as theme_background.jpg under the
 * custom_theme external files directory.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageScissorActivityTest {
    @Test
    public void applyingSavesTheFramedPartAsTheThemeBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picked = new File(context.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The picture is written to the cache directory so the activity can read it back through a
        // file URI.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ImageScissorActivity> controller = Robolectric.buildActivity(ImageScissorActivity.class,
                ImageScissorActivity.createIntent(context, Uri.fromFile(picked))).setup();
        ImageScissorActivity activity = controller.get();
        // Loading the picture finishes off the test thread. The loop idles the main looper until
        // cropView.e_3 is set, up to 100 rounds of 20 ms, before Apply is clicked.
        for (int i = 0; i < 100 && activity.cropView.e_3 == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.applyButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(context.getExternalFilesDir("custom_theme"), "theme_background.jpg");
        assertTrue(saved.exists());
        Bitmap cropped = BitmapFactory.decodeFile(saved.getPath());
        // The source is 3:2, a ratio of 1.5, yet the saved crop must be about 15/11 ≈ 1.364,
        // within 0.05. So the frame's ratio, not the picture's, decides the output shape.
        assertEquals(15f / 11, cropped.getWidth() / (float) cropped.getHeight(), 0.05f);
    }
}
