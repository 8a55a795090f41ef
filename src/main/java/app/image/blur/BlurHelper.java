/*
 * Blurs a bitmap with the RenderScript intrinsic blur and writes the result back into that same
 * bitmap, so the caller's object is both input and output. The bitmap is wrapped in an input
 * allocation, a matching output allocation receives the blur, and the pixels are copied back. The
 * finally block releases whatever was created, even when a step throws.
 */
package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helper for blurring bitmap.
 */
public final class BlurHelper {
    /**
     * Blurs the bitmap in place and returns it.
     *
     * @param ctx    the context (to create a rs)
     * @param src    the raw bitmap
     * @param radius blur radius
     */
    public static Bitmap blur(final Context ctx, final Bitmap src, final int radius)
            throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(ctx);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, src, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so its size and format match and copyTo can fill
            // the source bitmap.
            output = Allocation.createTyped(rs, input.getType());
            // The blur works on four 8-bit channels per pixel.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(src);
        } finally {
            if (rs != null) {
                // From Android M on, every RenderScript context in the process is released, not
                // just this one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }

            if (input != null) {
                input.destroy();
            }

            if (output != null) {
                output.destroy();
            }

            if (blur != null) {
                blur.destroy();
            }
        }
        return src;
    }
}
