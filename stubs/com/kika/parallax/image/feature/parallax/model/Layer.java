// Part of a small working replacement of the kika parallax-image library (not served): one image layer with its movement and optional mask.
package com.kika.parallax.image.feature.parallax.model;

import android.graphics.Bitmap;

public final class Layer {
    public final String id;
    public final Bitmap bitmap;
    public final Power power;
    public final Mask mask;

    public Layer(String id, Bitmap bitmap, Power power, Mask mask) {
        this.id = id;
        this.bitmap = bitmap;
        this.power = power;
        this.mask = mask;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
