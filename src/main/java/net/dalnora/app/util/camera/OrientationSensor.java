package net.dalnora.app.util.camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells when the phone is turned to another side (upright, on its left or right side, upside
 * down), read from the sensor source's x and y; the camera then starts again the right way up.
 */
public class OrientationSensor implements SensorEventListener {

    public interface OrientationCallback {
        void onOrientationChanged();
    }

    /** Below this (m/s²) the phone lies nearly flat and its side is not told. */
    private static final float MIN_TILT = 4f;

    private final OrientationCallback callback;
    private int sensorSource = Sensor.TYPE_ACCELEROMETER;
    private SensorManager sensorManager;
    /** 0, 90, 180 or 270; -1 until the first reading. */
    private int orientation = -1;

    public OrientationSensor(OrientationCallback callback) {
        this.callback = callback;
    }

    /** The sensor type to read, as a {@link Sensor} type. */
    public void setSensorSource(int sensorSource) {
        this.sensorSource = sensorSource;
    }

    public void register(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        orientation = -1;
        Sensor sensor = sensorManager.getDefaultSensor(sensorSource);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.max(Math.abs(x), Math.abs(y)) < MIN_TILT) {
            return;
        }
        int side;
        if (Math.abs(y) >= Math.abs(x)) {
            side = y > 0 ? 0 : 180;
        } else {
            side = x > 0 ? 90 : 270;
        }
        int previous = orientation;
        orientation = side;
        if (previous != -1 && previous != side) {
            callback.onOrientationChanged();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
