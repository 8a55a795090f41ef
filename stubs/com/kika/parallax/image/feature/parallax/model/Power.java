// Part of a small working replacement of the kika parallax-image library (not served): how far a layer moves per tilt, on x and y.
package com.kika.parallax.image.feature.parallax.model;

public final class Power {
    public final float x;
    public final float y;

    public Power(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
