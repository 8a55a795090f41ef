/* Part of the small working replacement of lyft scissors (see CropBorderView): the crop frame's size. */
package cropping;

public final class CropViewport {
    public float ratio = 1f;
    public int viewportWidth;
    public int viewportHeight;

    /** The largest frame of the ratio that fits a view of that size. */
    public void fit(int width, int height) {
        viewportWidth = width;
        viewportHeight = Math.round(width / ratio);
        if (viewportHeight > height) {
            viewportHeight = height;
            viewportWidth = Math.round(height * ratio);
        }
    }
}
