package parallax;

/** A parallax background: the drawable's name and how far it may shift, as a fraction of the view size. */
public final class ParallaxConfig {
    public final String image;
    /**
     * Example: 0.05 lets the image move by up to 5% of the view's width and height.
     */
    public final float shift;

    public ParallaxConfig(String image, float shift) {
        this.image = image;
        this.shift = shift;
    }
}
