package app.steps;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ui.func.ThunkFunction;

/**
 * The step detector sensor (type 18), used when there is no step counter. It sends one event per
 * step, so readStepCount gives the events counted since start.
 */
public final class StepDetectorSensor implements StepSensor {
    public final SensorManager sensorManager;

    public final Sensor sensor;

    /** Called after every step; StepCounter passes its listeners the new count. */
    public final ThunkFunction onStep;

    public final SensorEventListener listener;

    public volatile int stepCount;

    public StepDetectorSensor(SensorManager sensorManager, Sensor sensor, ThunkFunction onStep) {
        this.sensorManager = sensorManager;
        this.sensor = sensor;
        this.onStep = onStep;
        this.listener = new StepSensorListener(this, 1);
    }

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

    /** Counts one detected step. */
    public void onStepDetected() {
        this.stepCount++;
        this.onStep.invoke();
    }
}
