package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener

/**
 * Reports the phone's movements to [onMotion] between [start] and [stop], over the significant
 * motion sensor as [MotionSensor] uses it: the one-shot trigger is requested again after each
 * motion while started. Phones without the sensor never report.
 */
class MotionController(val context: Context, val onMotion: () -> Unit) {

    // Read on first use: a screen builds this as a field, before it has a base context.
    val sensorManager: SensorManager? by lazy { context.getSystemService(SensorManager::class.java) }

    /** Null on phones without a significant motion sensor. */
    val sensor: Sensor? by lazy { sensorManager?.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) }

    @Volatile
    var isStarted = false

    val triggerListener: TriggerEventListener = object : TriggerEventListener() {
        override fun onTrigger(event: TriggerEvent?) {
            // The system cancels a one-shot trigger once it fires, so it is requested again for
            // the next motion while the controller runs.
            if (isStarted) {
                sensor?.let { sensorManager?.requestTriggerSensor(this, it) }
            }
            onMotion()
        }
    }

    fun start() {
        if (isStarted) return
        isStarted = true
        sensor?.let { sensorManager?.requestTriggerSensor(triggerListener, it) }
    }

    fun stop() {
        if (!isStarted) return
        isStarted = false
        sensor?.let { sensorManager?.cancelTriggerSensor(triggerListener, it) }
    }
}
