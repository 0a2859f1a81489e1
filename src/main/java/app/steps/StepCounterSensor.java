package app.steps;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ui.func.ThunkFunction;

/**
 * The step counter sensor (type 19). It reports the steps since boot, so the first reading after
 * start is taken as the base and readStepCount gives the steps counted since then.
 */
public final class StepCounterSensor implements StepSensor {
    public SensorManager sensorManager;

    public Sensor sensor;

    /** Called after every reading; StepCounter passes its listeners the new count. */
    public ThunkFunction onStep;

    public SensorEventListener listener;

    /** Total reported by the first reading, or -1 before any reading. */
    public long baseCount = -1L;

    public volatile int stepCount;

    @Override
    public boolean isAvailable() {
        return this.sensorManager != null && this.sensor != null;
    }

    @Override
    public void start() {
        this.sensorManager.registerListener(this.listener, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int readStepCount() {
        return this.stepCount;
    }

    /** Takes one reading of the total since boot. */
    public void onReading(float total) {
        long value = (long) total;
        if (this.baseCount < 0L) {
            this.baseCount = value;
        }
        this.stepCount = (int) (value - this.baseCount);
        this.onStep.invoke();
    }
}
