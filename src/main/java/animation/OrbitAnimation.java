package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the view along a circle around its own centre.
 */
public final class OrbitAnimation extends Animation {
    public View view;
    // The last computed point on the circle
    public float currentX;
    public float currentY;
    // Offset between the previous and the new point on the circle
    public float deltaX;
    public float deltaY;
    // The middle point used to calculate the trajectory
    public float centerX;
    public float centerY;
    // The moving orbit's radius
    public float radius;

    public OrbitAnimation(View view) {
        this.view = view;
        this.radius = 45.0f;
    }

    /**
     * Translates by the step between the previous and the new circle point each frame, not by the
     * total offset from the centre.
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // At time zero the last delta is reused without moving along the circle.
        if (interpolatedTime == 0.0f) {
            t.getMatrix().setTranslate(deltaX, deltaY);
            return;
        }
        // Starts at 90 degrees, so at time 0.25 the angle is 180 and the target is centerX -
        // radius, centerY.
        float degrees = (interpolatedTime * 360.0f + 90.0f)
                % 360.0f;
        float radians = (float) Math.toRadians(degrees);
        float targetX = (float) (centerX + radius * Math.cos(radians));
        float targetY = (float) (centerY + radius * Math.sin(radians));
        deltaX = currentX - targetX;
        deltaY = currentY - targetY;
        currentX = targetX;
        currentY = targetY;

        t.getMatrix().setTranslate(deltaX, deltaY);
    }

    /**
     * Runs before the first frame; width and height are the view's own size, so a 90 px wide view
     * at left 10 gives centerX 55.
     */
    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        int emojiWidthOff = width / 2;
        int emojiHeightOff = height / 2;
        // The orbit is centred on the middle of the view, which is also the start point
        centerX = view.getLeft() + emojiWidthOff;
        centerY = view.getTop() + emojiHeightOff;
        currentX = centerX;
        currentY = centerY;
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
