/*
 * A Glide transformation that circle-crops the image to the requested size and then strokes a
 * white, anti-aliased ring whose width is one density unit. equals, hashCode and the disk cache
 * key all derive from that width, so results are cached separately for each screen density.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Crops an avatar to a circle with a thin white ring (1 dp) around it. */
public final class AvatarTransform extends BitmapTransformation {
    private final float border;

    public AvatarTransform(Context context) {
        // Display density is pixels per dp, so this width is 1 dp in pixels; for example, 3.0 on a
        // density-3 screen.
        border = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap out = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(out);
        float r = Math.min(out.getWidth(), out.getHeight()) / 2f;
        // Shrinking the radius by half the stroke keeps the whole ring inside the bitmap. For a
        // 100×100 result at density 2, r is 50 and the circle radius is 49, so the stroke spans 48
        // to 50.
        canvas.drawCircle(out.getWidth() / 2f, out.getHeight() / 2f, r - border / 2, paint);
        // The canvas is detached from the bitmap before that bitmap is returned to Glide.
        canvas.setBitmap(null);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarTransform && ((AvatarTransform) o).border == border;
    }

    @Override
    public int hashCode() {
        return ("AvatarTransform" + border).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("AvatarTransform" + border).getBytes(Charset.forName("UTF-8")));
    }
}
