package tortaren.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bralerix.tortaren.TortaRenActivity;

import app.util2.MailUtils;

import util.BitmapSaver;
import util.ErrorLogger;

/**
 * Blurs and optionally upscales a bitmap off the main thread, then hands the result to the
 * activity's preview.
 */
public final class BitmapProcessTask extends AsyncTask<Void, Void, Bitmap> {
    public Context context;
    public Bitmap bitmap;
    public float scale;
    public int blurRadius;
    public TortaRenActivity.BitmapProcessCallback activityHolder;

    public BitmapProcessTask(@NonNull Context context, @NonNull Bitmap bitmap, float scale, int blurRadius, @NonNull TortaRenActivity.BitmapProcessCallback activityHolder) {
        this.context = context;
        this.bitmap = bitmap;
        this.scale = scale;
        this.blurRadius = blurRadius;
        this.activityHolder = activityHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final Bitmap doInBackground(Void... voids) {
        Bitmap blurBitmap = bitmap;
        // A radius of 0 skips blurring and keeps the input bitmap as is, even if it is recycled.
        if (blurRadius != 0) {
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                try {
                    blurBitmap = BitmapSaver.blur(blurBitmap, blurRadius);
                } catch (Throwable e) {
                    if (e instanceof OutOfMemoryError) {
                        MailUtils.runCameraTask();
                    }
                    ErrorLogger.log(e);
                }
            } else {
                // A missing or recycled input with a non-zero radius yields null, which also skips
                // scaling below.
                blurBitmap = null;
            }
        }
        // Only factors above 1 scale; 1 or less returns the blurred bitmap at its own size.
        if (blurBitmap != null && scale > 1.f) {
            blurBitmap = BitmapSaver.scaleBitmap(context, blurBitmap, scale);
        }
        return blurBitmap;
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // The callback must be a TortaRenActivity.BlurCallback, or this cast throws
        // ClassCastException.
        TortaRenActivity activity = ((TortaRenActivity.BlurCallback) activityHolder).activity;
        // A null result is stored and set on the preview as is.
        activity.currentBitmap = result;
        activity.preview.setBackgroundBitmap(result);
    }
}
