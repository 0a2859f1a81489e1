package net.dalnora.app.util.camera.sensor;

import android.hardware.Sensor;

/**
 * The sensor that tells how the phone is held: gravity, which a shake of the phone (the camera's
 * shutter) does not move the way it moves the accelerometer.
 */
public class SensorProvider {

    /** The sensor type to read; a phone without it falls back to the accelerometer. */
    public int getSensorSource() {
        return Sensor.TYPE_GRAVITY;
    }
}
