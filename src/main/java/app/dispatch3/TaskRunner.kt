/*
 * Dispatches a Runnable by integer id: 21 reports a pairing timeout, 25 drains a scan watchdog and
 * hands the drained list to 26 on the watchdog's handler, and 26 queues reconnects for devices not
 * yet pending. The two arguments are untyped and cast per branch, so an id given mismatched
 * arguments fails with ClassCastException, and an unknown id throws.
 */
package app.dispatch3

import android.os.Handler
import app.dalnora.actions.ProductReporter
import app.ble.connection.BleDalnora
import app.ble.connection.DisconnectHandler
import app.ble.connection.ReconnectRunnable
import app.lifecycle3.ScheduledTaskManager
import app.logging.DalnoraUiHelpers

/** Runs one of several small tasks, chosen by [taskId], on the two given arguments. */
class TaskRunner(val taskId: Int, val arg0: Any?, val arg1: Any?) : Runnable {
    override fun run() {
        val i = taskId
        when (i) {
            21 -> {
                val manager = arg0 as ScheduledTaskManager
                val dalnora = arg1 as BleDalnora
                // Completes the pairing task with code 1 on the manager reached through the
                // timeout callback's target, not directly on arg0.
                DalnoraUiHelpers.logDebug("uo.a", "Pair timeout called.")
                ((manager.timeoutCallback as ProductReporter).target as ScheduledTaskManager).completeTask(dalnora, 1)
                return
            }

            25 -> {
                val buffer = arg0 as watchdog.ScanWatchdog
                val handler = arg1 as DisconnectHandler
                try {
                    val list = buffer.drain()
                    (buffer.handler as Handler).post(TaskRunner(26, handler, list))
                } finally {
                    // Clears the running flag under the watchdog's lock even when drain or post
                    // throws, so the watchdog is not left marked busy.
                    synchronized(buffer) {
                        buffer.isRunning = false
                    }
                }
                return
            }

            26 -> {
                val handler = arg0 as DisconnectHandler
                val list = arg1 as ArrayList<*>
                val controller = handler.controller
                val pending = controller.disconnectPendingAddresses
                val size = list.size
                var i2 = 0
                while (i2 < size) {
                    val o = list[i2]
                    i2++
                    val dalnora = o as BleDalnora
                    val config = dalnora.config
                    // The pending set filters repeats: if the list holds the same address twice,
                    // only the first occurrence queues a reconnect and dispatches state action 3.
                    if (!pending.contains(config.bluetoothAddress)) {
                        DalnoraUiHelpers.logDebug("yw.n", "Found system connected Dalnora " + config.bluetoothAddress)
                        pending.add(config.bluetoothAddress)
                        controller.discoveryHandler.post(ReconnectRunnable(controller, dalnora, 1))
                        controller.dispatchStateAction(3)
                    }
                }
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
