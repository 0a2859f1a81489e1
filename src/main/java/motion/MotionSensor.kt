package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The phone's significant motion sensor, a one-shot trigger shared by all out-of-range checks.
 * A check that waits for motion adds its continuation to [continuations] and requests the trigger
 * unless [isTriggerRequested]; when the trigger fires, every waiting check is resumed and the
 * trigger has to be requested again for the next wait.
 */
class MotionSensor(val context: Context) {

    val sensorManager: SensorManager? = context.getSystemService(SensorManager::class.java)

    /** Null on phones without a significant motion sensor. */
    val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)

    /** Checks waiting for the next significant motion; guarded by itself. */
    val continuations: MutableList<CancellableContinuation<Unit>> = ArrayList()

    /** Whether the one-shot trigger is requested and has not fired yet. */
    @Volatile
    var isTriggerRequested = false

    val triggerListener: TriggerEventListener = object : TriggerEventListener() {
        override fun onTrigger(event: TriggerEvent?) {
            // The system cancels a one-shot trigger once it fires.
            isTriggerRequested = false
            val waiting = synchronized(continuations) {
                val copy = ArrayList(continuations)
                continuations.clear()
                copy
            }
            for (continuation in waiting) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
    }
}
