// Part of a small working replacement of the kika parallax-image library (not served): a layer's mask image and its own movement.
package com.kika.parallax.image.feature.parallax.model;

import android.graphics.Bitmap;

public final class Mask {
    public final Bitmap bitmap;
    public final Power power;

    public Mask(Bitmap bitmap, Power power) {
        this.bitmap = bitmap;
        this.power = power;
    }
}
