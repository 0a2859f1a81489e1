package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat

/**
 * One wake-up alarm at a time for [action]: [schedule] runs a block once the delay has passed, also
 * while the device dozes, and [cancel] drops a pending alarm. The alarm is delivered as a broadcast
 * of [action] to this app only, received by a receiver registered while the alarm is pending.
 */
class AlarmHelper(context: Context, private val action: String) {

    private val context: Context = context.applicationContext
    private val alarmManager = this.context.getSystemService(AlarmManager::class.java)
    private var receiver: BroadcastReceiver? = null
    private var pendingIntent: PendingIntent? = null

    /** Replaces any pending alarm of this helper; [block] runs on the main thread. */
    @Synchronized
    fun schedule(block: () -> Unit, delayMillis: Long) {
        cancel()
        val alarmReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the alarm this receiver was registered for runs the block.
                val fired = synchronized(this@AlarmHelper) {
                    if (receiver === this) {
                        release()
                        true
                    } else {
                        false
                    }
                }
                if (fired) {
                    block()
                }
            }
        }
        ContextCompat.registerReceiver(context, alarmReceiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        receiver = alarmReceiver
        val intent = Intent(action).setPackage(context.packageName)
        val operation = PendingIntent.getBroadcast(
            context,
            action.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        pendingIntent = operation
        val triggerAt = SystemClock.elapsedRealtime() + delayMillis
        val manager = alarmManager ?: return
        // Exact alarms need the user's permission from Android 12 on; without it the alarm may
        // come somewhat late, which the caller's intervals tolerate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) {
            manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, operation)
        } else {
            manager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, operation)
        }
    }

    /** Drops the pending alarm, if any. */
    @Synchronized
    fun cancel() {
        pendingIntent?.let { alarmManager?.cancel(it) }
        release()
    }

    private fun release() {
        pendingIntent?.cancel()
        pendingIntent = null
        receiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
        receiver = null
    }
}
