/*
 * setImage scales the view up by twice the shift fraction, then registers for events; each event
 * integrates two rotation rates over the elapsed time into angles clamped to [-1, 1], which become
 * translations. resume and pause register and unregister with the event source, and release also
 * drops the view, so later setImage, resume and event calls do nothing.
 */
package parallax;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.kika.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView;

import sensor.SensorEventSource;

/** Shifts the parallax background against the device's rotation (integrated gyroscope) while resumed. */
public final class MediaController implements SensorEventListener {
    public ParallaxSurfaceView view;
    public final SensorEventSource source;
    public ParallaxConfig config;
    private float angleX;
    private float angleY;
    private long lastTimestamp;

    public MediaController(ParallaxSurfaceView view, SensorEventSource source, Context context) {
        this.view = view;
        this.source = source;
    }

    public void setImage(ParallaxConfig config, Drawable image) {
        if (view == null) {
            return;
        }
        this.config = config;
        view.setImageDrawable(image);
        // With shift 0.1 the scale is 1.2, leaving 0.1 of the size spare on each side, exactly the
        // largest translation of shift times width.
        view.setScaleX(1 + 2 * config.shift);
        view.setScaleY(1 + 2 * config.shift);
        resume();
    }

    public void resume() {
        if (view != null && config != null) {
            // A zero timestamp makes the first event after a resume only record its time, so time
            // spent paused is not integrated.
            lastTimestamp = 0;
            source.register(this);
        }
    }

    public void pause() {
        source.unregister(this);
    }

    public void release() {
        pause();
        view = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (view == null) {
            return;
        }
        if (lastTimestamp != 0) {
            // Timestamps are nanoseconds: events 20,000,000 ns apart give dt 0.02 s, and a rate of
            // 0.5 then adds 0.01 to the angle.
            float dt = (event.timestamp - lastTimestamp) * 1e-9f;
            // The second sensor value drives the horizontal angle and the first drives the
            // vertical one.
            angleX = Math.max(-1f, Math.min(1f, angleX + event.values[1] * dt));
            angleY = Math.max(-1f, Math.min(1f, angleY + event.values[0] * dt));
        }
        lastTimestamp = event.timestamp;
        view.setTranslationX(angleX * config.shift * view.getWidth());
        view.setTranslationY(angleY * config.shift * view.getHeight());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
