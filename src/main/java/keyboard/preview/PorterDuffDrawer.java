/*
 * Erases the canvas where a drawable is opaque by drawing it as a bitmap with a DST_OUT transfer
 * mode at offset (i, i2) and size i3 by i4. The bitmap for each drawable is built once, cached
 * with the drawable instance as key, and rebuilt only when the requested size changes. Paint,
 * cache and transfer mode are created on first use.
 */
package keyboard.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

public final class PorterDuffDrawer {
    public Paint paint;
    public ArrayMap bitmapCache = null;
    public PorterDuffXfermode dstOutXfermode;
    public boolean maskLeft = false;
    public boolean maskTop = false;
    public boolean maskRight = false;
    public boolean maskBottom = false;

    public PorterDuffDrawer() {
        this.dstOutXfermode = null;
    }

    public final void drawMaskedBitmap(Drawable drawable, Canvas canvas, int i, int i2, int i3, int i4) {
        // The translate is undone at the end, so the caller's canvas is left as it was.
        canvas.translate((float) i, (float) i2);
        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        Paint paint = this.paint;
        paint.setXfermode(getXfermode());
        Bitmap bitmap = null;
        if (this.bitmapCache == null) {
            this.bitmapCache = new ArrayMap();
        }
        Bitmap bitmap2 = (Bitmap) this.bitmapCache.get(drawable);
        // Rebuilds the cached mask when missing or when the size changed
        if (bitmap2 == null || bitmap2.getWidth() != i3 || bitmap2.getHeight() != i4) {
            Bitmap.Config config = Bitmap.Config.ALPHA_8;
            // A zero or negative size leaves bitmap2 null, so nothing is drawn and any older cache
            // entry stays.
            if (i3 > 0 && i4 > 0) {
                Drawable drawable2 = drawable;
                if (drawable2 instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable2).getBitmap();
                }
                if (bitmap != null) {
                    // A BitmapDrawable's bitmap is scaled without filtering; other drawables are
                    // rendered into ALPHA_8, which is enough because DST_OUT uses only the source
                    // alpha.
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, i3, i4, false);
                } else {
                    bitmap2 = Bitmap.createBitmap(i3, i4, config);
                    Canvas canvas2 = new Canvas(bitmap2);
                    drawable2.setBounds(0, 0, i3, i4);
                    drawable2.draw(canvas2);
                }
            } else {
                bitmap2 = bitmap;
            }
            if (bitmap2 != null) {
                this.bitmapCache.put(drawable, bitmap2);
            }
        }
        if (bitmap2 != null) {
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        }
        paint.setXfermode(null);
        canvas.translate((float) (-i), (float) (-i2));
    }

    @NonNull
    public final Xfermode getXfermode() {
        if (this.dstOutXfermode == null) {
            this.dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        return this.dstOutXfermode;
    }
}
