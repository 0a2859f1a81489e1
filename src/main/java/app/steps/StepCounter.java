/*
 * Chooses one step sensor at construction and turns its callbacks into MovementDistance updates
 * for registered listeners. The constructor first tries the step counter through
 * StepCounterSensor, wired to a StepNotifier of variant 0 and a StepSensorListener. Only if that
 * is absent does it try the detector through StepDetectorSensor with a StepNotifier of variant 1.
 * Either notifier calls notifyListeners, which snapshots the listener list and hands each listener
 * a fresh MovementDistance.
 */
package app.steps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Iterator;

import app.collections.CollectionUtils;
import app.logging.Logger2;
import app.ui.func.UnaryFunction;
public final class StepCounter {
    public final Context context;

    public final StepSensor stepSensor;

    public final ArrayList listeners;

    public PowerManager.WakeLock wakeLock;

    public boolean started;

    public StepCounter(Context context) {
        StepSensor stepSensor;
        this.context = context;
        this.listeners = new ArrayList();
        SensorManager sensorManager = context.getSystemService(SensorManager.class);
        String sensorName = null;
        // Without a SensorManager no sensor is tried and stepSensor stays null, which
        // notifyListeners later turns into 0 steps.
        if (sensorManager == null) {
            stepSensor = null;
        } else {
            // Prefer the step counter sensor (type 19), fall back to the step detector (type 18).
            StepNotifier stepNotifier = new StepNotifier(this, 0);
            Sensor defaultSensor = sensorManager.getDefaultSensor(19);
            if (defaultSensor != null) {
                // Fields are assigned directly, and the listener is created last, receiving the
                // counter sensor object itself.
                StepCounterSensor counterSensor = new StepCounterSensor();
                stepSensor = counterSensor;
                counterSensor.sensorManager = sensorManager;
                counterSensor.sensor = defaultSensor;
                counterSensor.onStep = stepNotifier;
                counterSensor.listener = new StepSensorListener(stepSensor, 0);
            } else {
                stepSensor = null;
            }
            if (stepSensor == null) {
                StepNotifier fallbackNotifier = new StepNotifier(this, 1);
                Sensor detectorSensor = sensorManager.getDefaultSensor(18);
                if (detectorSensor != null) {
                    stepSensor = new StepDetectorSensor(sensorManager, detectorSensor, fallbackNotifier);
                }
            }
        }
        this.stepSensor = stepSensor;
        if (Logger2.isLoggable(3)) {
            StringBuilder sb = new StringBuilder("Got step sensor: ");
            StepSensor currentSensor = this.stepSensor;
            if (currentSensor != null) {
                sensorName = currentSensor.getClass().getName();
            }
            // When no sensor was found, sensorName is still null and StringBuilder.append writes
            // the text null.
            sb.append(sensorName);
            Logger2.log(3, sb.toString(), null);
        }
    }

    public final void notifyListeners() {
        Iterable snapshot;
        // Copy the listeners so the callbacks run outside the lock.
        synchronized (this.listeners) {
            snapshot = CollectionUtils.toList(this.listeners);
        }
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            UnaryFunction listener = (UnaryFunction) it.next();
            StepSensor currentSensor = this.stepSensor;
            // readStepCount runs once per listener, so listeners in one pass can see different
            // counts if the sensor advances between them. A listener added during the pass is not
            // called, because iteration uses the snapshot.
            Integer stepCount = currentSensor != null ? Integer.valueOf(currentSensor.readStepCount()) : null;
            listener.invoke(new MovementDistance(stepCount != null ? stepCount.intValue() : 0));
        }
    }
}
