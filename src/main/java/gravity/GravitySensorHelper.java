/*
 * Bridges the accelerometer to the gravity view's drawer. start marks the drawer running,
 * invalidates its host and registers the listener. After that, each reading sets the drawer's
 * gravity from the x (negated) and y values.
 */
package gravity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bralerix.plugin.gravity.GravityView;

/** Feeds accelerometer readings to the gravity view's drawer and keeps it running while started. */
public final class GravitySensorHelper {
    public GravityView gravityView;
    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean registered;
    public final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            gravityView.drawer.setGravity(-event.values[0], event.values[1]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void start() {
        // Without a view, start does nothing, not even registering the listener.
        if (gravityView == null) {
            return;
        }
        gravityView.drawer.running = true;
        gravityView.drawer.hostView.invalidate();
        if (sensorManager != null && sensor != null && !registered) {
            // registered stores registerListener's result, so a failed registration is tried again
            // on the next start.
            registered = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }
}
