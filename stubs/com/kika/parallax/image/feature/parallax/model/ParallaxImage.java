// Part of a small working replacement of the kika parallax-image library (not served): a parallax picture, its layers back to front.
package com.kika.parallax.image.feature.parallax.model;

import java.util.List;

public final class ParallaxImage {
    public final Resolution resolution;
    public final String id;
    public final List<Layer> layers;

    public ParallaxImage(Resolution resolution, String id, List<Layer> layers) {
        this.resolution = resolution;
        this.id = id;
        this.layers = layers;
    }
}
