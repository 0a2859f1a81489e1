package net.dalnora.app.util.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Reports shakes of the phone from the accelerometer while enabled: a shake is an acceleration
 * beyond gravity of at least the threshold (m/s²); its intensity is that acceleration, rounded
 * down. After a shake the next one counts only after a pause, so one shake takes one picture.
 */
public class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake(int intensity);
    }

    private static final long PAUSE_MS = 1000;

    private final SensorManager sensorManager;
    private final int threshold;
    private final ShakeListener listener;
    private boolean enabled;
    private long lastShake;

    public ShakeDetector(Context context, int threshold, ShakeListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.threshold = threshold;
        this.listener = listener;
    }

    public void enable() {
        if (enabled || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            enabled = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void disable() {
        if (enabled) {
            sensorManager.unregisterListener(this);
            enabled = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float acceleration = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = SystemClock.elapsedRealtime();
        if (acceleration >= threshold && now - lastShake >= PAUSE_MS) {
            lastShake = now;
            listener.onShake((int) acceleration);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
