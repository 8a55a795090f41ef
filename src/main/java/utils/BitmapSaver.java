package utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decode, tint, blur, scale and save to a file.
 */
public final class BitmapSaver {
    public static final String TAG = "BitmapSaver";

    public static Bitmap decodeBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /** The resource drawn in a single colour; null when it cannot be decoded. */
    public static Bitmap tintBitmap(Resources resources, int resId, int color) {
        Bitmap source = decodeBitmap(resources, resId);
        if (source == null) return null;
        // The new ARGB_8888 bitmap starts transparent, so pixels outside the shape stay clear.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so the shape stays and
        // only the colour changes.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) return null;
        // mutate comes first so the tint does not spread to other drawables that share the same
        // state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        return tintDrawable(ContextCompat.getDrawable(context, resId), color);
    }

    /** The colour with its alpha replaced by opacity (0 to 255). */
    public static int colorWithOpacity(int opacity, int color) {
        // Opacity is clamped and the colour's own alpha is dropped. For example, opacity 128 with
        // 0xFFFF0000 gives 0x80FF0000.
        return (Math.max(0, Math.min(255, opacity)) << 24) | (color & 0xFFFFFF);
    }

    /** A blurred copy: three box-blur passes each way, which approximate a Gaussian of the radius. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Each pass reads one buffer and writes the other, and after the vertical pass the result
        // is back in a.
        int[] a = new int[w * h], b = new int[w * h];
        bitmap.getPixels(a, 0, w, 0, 0, w, h);
        // A radius of 0 leaves pixels unchanged. Each pass reads about 2r+1 pixels per output
        // pixel.
        for (int pass = 0; pass < 3; pass++) {
            // Horizontal pass: lines are rows, the step is 1 pixel and the stride is w.
            boxBlur(a, b, w, h, radius, 1, w);
            // Vertical pass: lines are columns, the step is w and the stride is 1.
            boxBlur(b, a, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each line of length len over a window of 2r+1; step moves along a line, stride between lines.
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int sa = 0, sr = 0, sg = 0, sb = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it. For
                // example, r=2 at i=0 averages 3 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = in[base + k * step];
                    // >>> keeps alpha in 0 to 255, whereas >> would make alpha above 127 negative.
                    sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
                }
                // Each channel average stays within 0 to 255, so the shifted channels never
                // overlap.
                out[base + i * step] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
            }
        }
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, float scale) {
        // Sizes are rounded, so the scale must leave both sides at least 1, which
        // createScaledBitmap requires.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static File save(Bitmap bitmap, String path) throws IOException {
        // JPEG stores no alpha, so transparency is not kept.
        return save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 100);
    }

    /** Writes the bitmap, creating the parent folder first, and returns the file. */
    public static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        File parent = file.getParentFile();
        // If the folder cannot be made, opening the stream below throws instead.
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, so this turns it into an exception. A
            // partly written file may remain.
            if (!bitmap.compress(format, quality, out)) throw new IOException("compress failed: " + file);
        }
        return file;
    }
}
