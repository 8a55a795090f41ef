package app.keyboard.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import utils.BitmapSaver;

/**
 * Erases a drawable's shape out of what is already on the canvas, caching one rendered bitmap per
 * drawable, state set and size.
 */
public final class DrawableMaskCache
{
    public Paint paint;
    public SparseArray<Bitmap> bitmapCache;
    public PorterDuffXfermode xfermode = null;
    public boolean maskLeft = false;
    public boolean maskTop = false;
    public boolean maskRight = false;
    public boolean maskBottom = false;

    public final void drawMask(Drawable drawable, Canvas canvas, int x, int y, int width, int height)
    {
        // Shifts the origin so the bitmap draws at 0,0; the matching translate at the end must run
        // on every path or later drawing lands offset.
        canvas.translate(x, y);
        if (paint == null)
        {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        Paint paint = this.paint;
        // DST_OUT keeps the destination only where the source is transparent, so opaque pixels of
        // the mask cut holes in what lies underneath.
        paint.setXfermode(getXfermode());
        if (bitmapCache == null)
        {
            bitmapCache = new SparseArray();
        }
        // Cache key combines the drawable, its current state and the target size
        int hash = drawable.hashCode() + 31;
        for (int stateValue : drawable.getState())
        {
            hash = hash * 31 + stateValue;
        }

        // Different sizes of the same drawable and state get separate entries. Keys are int
        // hashes, so two inputs that collide share one cached bitmap.
        int key = (hash * 31 + width) * 31 + height;
        Bitmap bitmap = (Bitmap)bitmapCache.get(key);
        Bitmap bitmap1;
        Bitmap.Config config;
        Canvas canvas1;
        if (bitmap == null)
        {
            bitmap1 = null;
        } else
        {
            bitmap1 = bitmap;
        }
        bitmap = bitmap1;
        if (bitmap1 == null)
        {
            // ALPHA_8 stores coverage only, which is all DST_OUT reads from the source.
            config = Bitmap.Config.ALPHA_8;
            String s = BitmapSaver.TAG;
            // A zero or negative size draws nothing and caches nothing.
            if (width > 0 && height > 0)
            {
                if (drawable instanceof BitmapDrawable)
                {
                    bitmap1 = ((BitmapDrawable)drawable).getBitmap();
                } else
                {
                    bitmap1 = null;
                }
                if (bitmap1 != null)
                {
                    // A BitmapDrawable is scaled straight from its bitmap, without filtering, so
                    // its bounds and state are not applied.
                    bitmap = Bitmap.createScaledBitmap(bitmap1, width, height, false);
                } else
                {
                    bitmap = Bitmap.createBitmap(width, height, config);
                    canvas1 = new Canvas(bitmap);
                    // Resets the drawable's bounds to the mask size, so callers that rely on other
                    // bounds must set them again.
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas1);
                }
            } else
            {
                bitmap = null;
            }
            if (bitmap != null)
            {
                bitmapCache.put(key, bitmap);
            }
        }
        if (bitmap != null)
        {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        }
        // Cleared so the shared paint carries no transfer mode outside this call.
        paint.setXfermode(null);
        canvas.translate(-x, -y);
    }

    @NonNull
    public final Xfermode getXfermode()
    {
        if (xfermode == null)
        {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        return xfermode;
    }
}
