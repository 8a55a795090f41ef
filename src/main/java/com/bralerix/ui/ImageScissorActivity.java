/*
 * Lets the user crop the image given as the intent's data URI and returns the crop as a content
 * URI. onCreate starts a BitmapLoadTask on the thread pool. Before decoding, the task's callback
 * shows a progress dialog that cannot be dismissed; afterwards, on the main thread, it either puts
 * the bitmap into the crop view or finishes the screen if decoding failed. onApplyClicked draws
 * the viewport area into a new bitmap, saves it as a JPEG and hands back a FileProvider URI with
 * RESULT_OK. onDestroy cancels a load that is still running.
 */
package com.bralerix.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.lyft.android.scissors.CropBorderView;
import cropping.CropViewport;
import utils.BitmapSaver;
import util.ErrorLogger;
import app.files.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public class ImageScissorActivity extends BaseActivity {
    public AppCompatButton applyButton;
    public CropBorderView cropView;
    public BitmapLoadTask loadTask;
    public Uri sourceUri;

    /**
     * The source URI travels as the intent data, which onCreate requires.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Uri sourceUri) {
        Intent i = new Intent(context, ImageScissorActivity.class);
        i.setData(sourceUri);
        return i;
    }

    @Override
    public final String getPageName() {
        return "ImageCrop";
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a data URI the screen finishes at once and never inflates its layout.
        if (intent != null && intent.getData() != null) {
            this.sourceUri = intent.getData();
            setContentView(R.layout.activity_image_scissor);
            this.cropView = (CropBorderView) findViewById(R.id.crop_view);
            this.applyButton = (AppCompatButton) findViewById(R.id.btn_apply);
            // The caller can set the crop frame ratio; 1.3636364 is used both when the extra is
            // missing and as the getFloatExtra fallback.
            if (intent.hasExtra("ViewportRatio")) {
                this.cropView.setViewportRatio(intent.getFloatExtra("ViewportRatio", 1.3636364f));
            } else {
                this.cropView.setViewportRatio(1.3636364f);
            }
            // An earlier load is cancelled, interrupting its thread, before a new task replaces
            // it.
            BitmapLoadTask bitmapLoadTask = this.loadTask;
            if (bitmapLoadTask != null) {
                bitmapLoadTask.cancel(true);
                this.loadTask = null;
            }
            ScissorCallback wrapper = new ScissorCallback() {
                @Override
                public void onLoadStarted() {
                    Dialog dialog = new ProgressDialog(ImageScissorActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    ImageScissorActivity.this.showProgressDialog(dialog);
                }

                @Override
                public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                    // A null bitmap means the file could not be opened or decoded, so the screen
                    // closes instead of showing an empty frame.
                    if (bitmap != null) {
                        ImageScissorActivity.this.cropView.setImageBitmap(bitmap);
                        ImageScissorActivity.this.dismissProgressDialog();
                        return;
                    }
                    ImageScissorActivity.this.dismissProgressDialog();
                    ImageScissorActivity.this.finish();
                }
            };
            this.loadTask = new BitmapLoadTask(getContentResolver(), this.sourceUri, wrapper);
            // Runs on the shared thread pool rather than the default serial executor, so it does
            // not wait behind other AsyncTasks.
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            this.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ImageScissorActivity.this.onApplyClicked(view);
                }
            });
            return;
        }
        finish();
    }

    public void onApplyClicked(View view) {
        CropBorderView cropBorderView = this.cropView;
        // When the crop view has no bitmap yet, because the load has not finished, the tap does
        // nothing.
        Bitmap source = cropBorderView.e_3;
        Bitmap bitmap;
        if (source == null) {
            bitmap = null;
        } else {
            Bitmap.Config sourceConfig = source.getConfig();
            // Keeps the source pixel format, and falls back to ARGB_8888 when getConfig reports
            // none.
            Bitmap.Config config = sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig;
            CropViewport viewport = cropBorderView.a;
            int viewportHeight = viewport.viewportHeight;
            int viewportWidth = viewport.viewportWidth;
            // The output is exactly the viewport size, whatever the size of the source image.
            // Example: a 1080 by 1500 px view with a 1000 by 733 px viewport shifts the canvas by
            // (-40, -383), because integer halving of 80 and 767 gives 40 and 383.
            bitmap = Bitmap.createBitmap(viewportWidth, viewportHeight, config);
            Canvas canvas = new Canvas(bitmap);
            // Shift so that the centered viewport area lands at the bitmap origin
            canvas.translate(-((cropBorderView.getWidth() - viewportWidth) / 2), -((cropBorderView.getHeight() - viewportHeight) / 2));
            cropBorderView.a(canvas);
        }
        if (bitmap == null) {
            return;
        }
        Uri resultUri = null;
        try {
            Context context = getApplicationContext();
            File dir = FileUtils.getStorageDir(context, "custom_theme");
            // Always writes the same file name, so each apply overwrites the previous crop; JPEG
            // at quality 100 drops any transparency.
            File destFile = BitmapSaver.save(bitmap, new File(dir, "theme_background.jpg"), Bitmap.CompressFormat.JPEG, 100);
            // getUriForFile throws if the authority does not match a configured provider or the
            // file lies outside its paths; the catch below handles that.
            resultUri = FileProvider.getUriForFile(view.getContext().getApplicationContext(), "com.ikeyboard.theme.red.heartbeat.live.provider.files", destFile);
        } catch (Exception e2) {
            ErrorLogger.log(e2);
            // Every save or URI failure is reported to the user as a storage permission problem.
            Toast.makeText(view.getContext(), R.string.error_no_sdcard_permission, Toast.LENGTH_LONG).show();
        }
        if (resultUri != null) {
            Intent result = new Intent();
            result.setData(resultUri);
            // On a failed save no result is set and the screen stays
            // open.
            setResult(RESULT_OK, result);
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onDestroy() {
        BitmapLoadTask bitmapLoadTask = this.loadTask;
        // With cancel(true), AsyncTask skips onPostExecute, so the callback never touches the
        // destroyed activity.
        if (bitmapLoadTask != null && !bitmapLoadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Decodes the image off the main thread and reports to a ScissorCallback; onPreExecute and
     * onPostExecute run on the main thread, doInBackground on the executor.
     */
    public static final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public ContentResolver resolver;
        public Uri uri;
        public ScissorCallback callback;

        public BitmapLoadTask(@NonNull ContentResolver resolver, @NonNull Uri uri, @NonNull ScissorCallback callback) {
            this.resolver = resolver;
            this.uri = uri;
            this.callback = callback;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.callback.onLoadStarted();
        }

        @Override
        public final Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            SystemClock.elapsedRealtime();
            try {
                bitmap = decodeBitmap(this.uri);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ScissorCallback scissorCallback = this.callback;
            scissorCallback.onBitmapLoaded(bitmap);
        }

        @WorkerThread
        @Nullable
        public final Bitmap decodeBitmap(Uri uri) throws IOException {
            Bitmap bitmap = null;
            // Longest side allowed before the sample size stops growing.
            int maxSize = 1920;
            ParcelFileDescriptor parcelFileDescriptor = this.resolver.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                options.inSampleSize = 1;
                int width = options.outWidth;
                int height = options.outHeight;
                int side = Math.max(width, height);
                // Trace: a 4000 by 3000 image starts at side 4000 and halves to 2000 and then
                // 1000, giving inSampleSize 3. BitmapFactory rounds that down to 2, so the decode
                // is 2000 by 1500.
                while (side > maxSize) {
                    side /= 2;
                    options.inSampleSize++;
                }
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                // The descriptor is closed only when decoding returns; an exception skips the
                // close and goes up to doInBackground.
                parcelFileDescriptor.close();
            }
            return bitmap;
        }
    }

    /**
     * Load callbacks; BitmapLoadTask calls both of them on the main thread.
     */
    public interface ScissorCallback {
        void onLoadStarted();

        void onBitmapLoaded(@Nullable Bitmap bitmap);
    }
}
