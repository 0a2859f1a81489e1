package app.steps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Passes sensor events to a step sensor: kind 0 to a StepCounterSensor (the total since boot),
 * kind 1 to a StepDetectorSensor (one event per step).
 */
public final class StepSensorListener implements SensorEventListener {
    public final StepSensor target;

    public final int kind;

    public StepSensorListener(StepSensor target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }
        switch (this.kind) {
            case 0:
                ((StepCounterSensor) this.target).onReading(event.values[0]);
                break;
            default:
                ((StepDetectorSensor) this.target).onStepDetected();
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
