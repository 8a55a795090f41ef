// Part of a small working replacement of the kika parallax-image library (not served): the size the layers are drawn at.
package com.kika.parallax.image.feature.parallax.model;

public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
