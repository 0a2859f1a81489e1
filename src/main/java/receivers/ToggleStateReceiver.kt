/*
 * Turns one of two system broadcasts into a Boolean for its callback, and the constructor used
 * decides which: the function-typed one handles Bluetooth adapter state, the CallbackDispatcher
 * one power save mode. The class only handles intents it receives; registration happens elsewhere.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.dalnora.ui2.CallbackDispatcher
import logging.Logger

/**
 * Forwards Bluetooth adapter state changes (mode 0) or power save mode changes (mode 1) to the callback.
 */
class ToggleStateReceiver : BroadcastReceiver {
    constructor(
        context: Context,
        callback: (Boolean) -> Unit
    ) : super() {
        // modeAction is set only here and at 523, so it is always 0 or 1 and never changes after
        // construction.
        this.modeAction = 0
        this.context = context
        this.callback = callback
    }

    constructor(
        context: Context,
        callback: CallbackDispatcher
    ) : super() {
        // The cast to CallbackDispatcher in onReceive holds only for receivers built through this
        // constructor.
        this.modeAction = 1
        this.context = context
        this.callback = callback
    }

    var enabled = false
    val modeAction: Int

    val context: Context
    val callback: (Boolean) -> Any?


    override fun onReceive(context: Context, intent: Intent) {
        when(modeAction) {
            0 -> {
                val loggable = Logger.isLoggable(3)
                if (loggable) {
                    Logger.log(3, "onReceive() Action: " + intent.action, null)
                }
                // Other actions, and any STATE value besides 12 and 10, including the -1 default
                // for a missing extra, call nothing.
                if ("android.bluetooth.adapter.action.STATE_CHANGED" == intent.action) {
                    // 12 is BluetoothAdapter.STATE_ON, 10 is BluetoothAdapter.STATE_OFF
                    when(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1)) {
                        12 -> {
                            if (loggable) {
                                Logger.log(3, "Bluetooth turned on", null)
                            }
                            callback.invoke(true)
                        }
                        10 -> {
                            if (loggable) {
                                Logger.log(3, "Bluetooth turned off", null)
                            }
                            callback.invoke(false)
                        }
                    }
                }
            }
            else -> {
                ( if(intent.action == "android.os.action.POWER_SAVE_MODE_CHANGED") {
                    // A different action, or a null PowerManager, skips the callback; otherwise it
                    // receives isPowerSaveMode.
                    context.getSystemService(PowerManager::class.java)
                } else {
                    null
                })?.let {
                    (callback as CallbackDispatcher).invoke(it.isPowerSaveMode)
                }
            }

        }
    }

}
