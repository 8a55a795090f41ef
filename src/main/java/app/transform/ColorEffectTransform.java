/*
 * A Glide transformation that paints the source through a bitmap shader into a pooled bitmap of
 * the same size, as a rounded rectangle inset by margin. For corner type 5 or 6, it then paints a
 * plain strip over one edge to square those two corners again. Radius, margin and corner type
 * together make up the equality, the hash and the cache key.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounds the corners of a loaded image: all of them, only the top two (type 5) or only the bottom two (type 6). */
public final class ColorEffectTransform extends BitmapTransformation {
    private final int radius;
    private final int margin;
    private final int cornerType;

    public ColorEffectTransform(int radius) {
        // With margin 0 and corner type 0, neither strip is drawn, so all four corners stay
        // rounded.
        this(null, radius, 0, 0);
    }

    public ColorEffectTransform(Context context, int radius, int margin, int cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The source size is used rather than outWidth and outHeight, so the result keeps the
        // source's dimensions.
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        RectF rect = new RectF(margin, margin, w - margin, h - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (cornerType == 5) {
            // Type 5 repaints the bottom band one radius high as a plain rectangle, so only the
            // top corners stay round. For example, with h 200, margin 0 and radius 20, the band
            // from y 180 to 200 is filled square.
            canvas.drawRect(rect.left, rect.bottom - radius, rect.right, rect.bottom, paint);
        } else if (cornerType == 6) {
            // Type 6 does the same for the top band, leaving only the bottom corners round.
            canvas.drawRect(rect.left, rect.top, rect.right, rect.top + radius, paint);
        }
        canvas.setBitmap(null);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorEffectTransform && ((ColorEffectTransform) o).radius == radius
                && ((ColorEffectTransform) o).margin == margin && ((ColorEffectTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getKey().getBytes(Charset.forName("UTF-8")));
    }

    private String getKey() {
        // For radius 8, margin 0 and type 5, the key is "ColorEffectTransform8,0,5". The commas
        // keep values such as 1 and 10 from running together.
        return "ColorEffectTransform" + radius + "," + margin + "," + cornerType;
    }
}
