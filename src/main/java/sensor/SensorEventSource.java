/*
 * Wraps a sensor manager so a listener can be attached to the default gyroscope at game rate and
 * later removed.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** The gyroscope readings a parallax background follows. */
public final class SensorEventSource {
    public final SensorManager sensorManager;

    public SensorEventSource(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public void register(SensorEventListener listener) {
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregister(SensorEventListener listener) {
        // Removes the listener from every sensor it is registered with.
        sensorManager.unregisterListener(listener);
    }
}
