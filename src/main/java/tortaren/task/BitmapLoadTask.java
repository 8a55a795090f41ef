/*
 * Decodes a bitmap from a Uri on a worker thread, records how long it took, and can also compute
 * the image's average color. Back on the main thread it installs the bitmap into a
 * TortaRenActivity. It sets the original and current bitmap and the preview, resets the theme
 * background, and applies the average as popup color. It then refreshes a ColorFragment if one is
 * shown, reapplies blur, refreshes the keyboard and runs onLoaded. Call execute(true) to get the
 * average color; otherwise the color stays Color.WHITE.
 */
package tortaren.task;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

import background.ColorFragment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import analytics3.AnalyticsTracker;

import app.util2.MailUtils;

import app.files.FileUtils;

public final class BitmapLoadTask extends AsyncTask<Boolean, Void, Pair<Bitmap, Integer>> {

    /**
     * Empty marker type; onPostExecute casts whatever is passed here to
     * TortaRenActivity.BackgroundLoadCallback.
     */
    public interface LoadCallback {
    }

    public ContentResolver resolver;
    public Uri uri;
    public LoadCallback callback;
    public AssetManager assets;

    public BitmapLoadTask(Application application, @NonNull Uri uri, @NonNull LoadCallback callback) {
        this.resolver = application.getContentResolver();
        this.uri = uri;
        this.callback = callback;
        this.assets = application.getAssets();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Fails fast with NullPointerException before any background work when no callback was
        // given.
        Objects.requireNonNull(callback);
    }

    @Override
    public final Pair<Bitmap, Integer> doInBackground(Boolean... booleans) {
        Bitmap bitmap = null;
        long start = SystemClock.elapsedRealtime();
        try {
            // Any decode failure is only printed; bitmap stays null, so onPostExecute leaves the
            // activity untouched.
            bitmap = loadBitmap(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = SystemClock.elapsedRealtime() - start;
        Bundle bundle = new Bundle();
        // Only the Uri scheme is sent with the timing, and the timing is logged even when loading
        // failed.
        bundle.putString("uri", uri.getScheme());
        bundle.putLong("time", duration);
        AnalyticsTracker.getInstance().logEvent("theme_creator_load_bitmap", bundle);
        // Color.WHITE equals -1, the value onPostExecute treats as "no average computed".
        int color = Color.WHITE;
        if (booleans.length > 0
                && booleans[0]
                && bitmap != null) {
            // Average color over all pixels
            int width = bitmap.getWidth();
            int size = bitmap.getHeight() * width;
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            long red = 0L;
            long green = 0L;
            long blue = 0L;
            for (int i = 0; i < size; i++) {
                int pixel = pixels[i];
                // Channels are summed in long because int would overflow: 10,000,000 pixels at 255
                // already total 2.55 billion. Alpha is ignored.
                red += (long) (pixel >> 16 & 0xff);
                green += (long) (pixel >> 8 & 0xff);
                blue += (long) (pixel & 0xff);
            }
            long count = size;
            // Integer division truncates. Example: two pixels 0xFF0000 and 0x0000FF average to
            // rgb(127, 0, 127).
            color = Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
        }
        return new Pair<>(bitmap, color);
    }

    @Override
    public final void onPostExecute(Pair<Bitmap, Integer> data) {
        super.onPostExecute(data);
        // Only a decoded bitmap changes the activity; with a null bitmap nothing is updated and
        // onLoaded is not run.
        if (data != null && data.first != null) {
            Bitmap bitmap = data.first;
            int color = data.second;
            // The callback must be a TortaRenActivity.BackgroundLoadCallback, or this cast
            // throws.
            TortaRenActivity.BackgroundLoadCallback loadCallback = (TortaRenActivity.BackgroundLoadCallback) callback;
            TortaRenActivity activity = loadCallback.activity;
            activity.originalBitmap = bitmap;
            activity.currentBitmap = bitmap;
            activity.preview.setBackgroundBitmap(bitmap);
            CustomTheme2 theme = activity.customTheme;
            theme.backgroundColor = -1;
            // The popup color changes only when an average was computed and differs from -1; a
            // fully white average is skipped the same way.
            if (color != -1) {
                theme.popupBackgroundColor = color;
                activity.updatePopupColor(color);
            }
            Fragment fragment = activity.fragmentAdapter.getFragmentAt(-1L);
            // The color fragment is refreshed from the theme after the popup color update, so it
            // shows the new value.
            if (fragment != null && fragment instanceof ColorFragment) {
                ColorFragment colorFragment = (ColorFragment) fragment;
                CustomTheme2 current = activity.customTheme;
                colorFragment.applyColors(current.textColor, current.dividerColor, current.gestureLineColor, current.popupBackgroundColor, current.hasBorder());
            }
            activity.updateBlur(activity.customTheme.blur, false);
            int keyBorderOpacity = activity.customTheme.keyBorderOpacity;
            loadCallback.activity.refreshKeyboard();
            Runnable runnable = loadCallback.onLoaded;
            if (runnable == null) {
                return;
            }
            runnable.run();
            return;
        }
        Objects.requireNonNull(callback);
    }

    @WorkerThread
    public final Bitmap loadBitmap(Uri uri) throws IOException {
        Bitmap bitmap = null;
        List<String> paths = uri.getPathSegments();
        String authority = paths.get(0);
        if (authority.equals("android_asset")) {
            String file = uri.getPath().replace("/android_asset/", "");
            InputStream is = assets.open(file);
            if (is == null) {
                return null;
            }
            try {
                bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } finally {
                FileUtils.closeQuietly(is);
            }
        }
        // Handles a Uri built from a bare filesystem path such as "/sdcard/a.jpg", whose toString
        // is that path.
        if (new File(uri.toString()).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(uri.toString(), options);
        }
        // Anything else is read through the ContentResolver; failure to open throws, and
        // doInBackground catches it.
        ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
        if (parcelFileDescriptor != null) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            } catch (OutOfMemoryError error) {
                MailUtils.runCameraTask();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                float iw = options.outWidth / 528f;
                if (iw < 2) {
                    iw = 2f;
                }
                iw = (float) Math.ceil(iw);
                options.inJustDecodeBounds = false;
                options.inSampleSize = (int) iw;
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } finally {
                // The descriptor is closed on every path, including a second failed decode.
                parcelFileDescriptor.close();
            }
        }
        return bitmap;
    }
}
