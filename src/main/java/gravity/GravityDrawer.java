/*
 * Each step call advances one frame of 1/60 s. It adds gravity to each child's velocity, kept as a
 * two-element float array in a view tag. It then moves the child by translation, scaled by density
 * × 160, and clamps it inside the host.
 */
package gravity;

import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * Lets the host's children fall under the current gravity and bounce off its edges; circle keys
 * keep more of their speed on a bounce than square ones.
 */
public final class GravityDrawer {
    public final ViewGroup hostView;
    public boolean running;
    private float gravityX;
    private float gravityY = 9.8f;

    public GravityDrawer(ViewGroup hostView) {
        this.hostView = hostView;
    }

    public void setGravity(float x, float y) {
        gravityX = x;
        gravityY = y;
    }

    public void step() {
        float dt = 1f / 60;
        float pxPerMeter = hostView.getResources().getDisplayMetrics().density * 160;
        for (int i = 0; i < hostView.getChildCount(); i++) {
            View child = hostView.getChildAt(i);
            float[] v = (float[]) child.getTag(R.id.gravity_keyboard_view_velocity_tag);
            if (v == null) {
                v = new float[2];
                child.setTag(R.id.gravity_keyboard_view_velocity_tag, v);
            }
            // A tag equal to Boolean.TRUE marks a circle key; any other tag value, or none, gives
            // the square factor.
            float bounce = Boolean.TRUE.equals(child.getTag(R.id.gravity_keyboard_view_circle_tag)) ? 0.6f : 0.3f;
            v[0] += gravityX * dt;
            v[1] += gravityY * dt;
            // The limits are relative to the child's layout position: a translation of −left puts
            // it at the host's left edge, and width − right puts it at the right edge.
            child.setTranslationX(move(child.getTranslationX(), v, 0, -child.getLeft(), hostView.getWidth() - child.getRight(), dt * pxPerMeter, bounce));
            child.setTranslationY(move(child.getTranslationY(), v, 1, -child.getTop(), hostView.getHeight() - child.getBottom(), dt * pxPerMeter, bounce));
        }
    }

    private static float move(float position, float[] v, int axis, float min, float max, float scale, float bounce) {
        position += v[axis] * scale;
        if (position < min || position > max) {
            // On a hit the velocity flips and shrinks, so v = 2 with bounce 0.3 becomes −0.6, and
            // the position is clamped to the edge it passed.
            v[axis] = -v[axis] * bounce;
            return position < min ? min : max;
        }
        return position;
    }
}
