/* A small working replacement of lyft scissors' CropView: shows the image covering a centred
 * frame of the set ratio; a(canvas) draws it as shown, so the frame's part can be cut out. */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import cropping.CropViewport;

public class CropBorderView extends View {
    public final CropViewport a = new CropViewport();
    public Bitmap e_3;

    public CropBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewportRatio(float ratio) {
        a.ratio = ratio;
        a.fit(getWidth(), getHeight());
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        e_3 = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        a.fit(w, h);
    }

    public void a(Canvas canvas) {
        float scale = Math.max((float) a.viewportWidth / e_3.getWidth(), (float) a.viewportHeight / e_3.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - e_3.getWidth() * scale) / 2, (getHeight() - e_3.getHeight() * scale) / 2);
        canvas.drawBitmap(e_3, matrix, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (e_3 != null) {
            a(canvas);
        }
    }
}
