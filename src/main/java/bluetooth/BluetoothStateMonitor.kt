package bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.play.core.appupdate.b_2
import receivers.LocationServiceStateReceiver

/**
 * Tells a screen when the Bluetooth adapter or location services are switched on or off, so it
 * can redraw. [start] registers both receivers (the screen calls it in onResume); the screen
 * unregisters [bluetoothStateReceiver] and [locationStateMonitor] itself in onPause.
 */
class BluetoothStateMonitor(
    val context: Context,
    val onChange: () -> Unit,
) {
    val bluetoothStateReceiver = BluetoothStateReceiver(context, onChange)

    val locationStateMonitor = LocationServiceStateReceiver(context) { onChange() }

    fun start() {
        val receiver = bluetoothStateReceiver
        // Registering twice would deliver each change twice, so the flag guards it.
        if (!receiver.isRegistered) {
            b_2.o0("BluetoothStateReceiver -> this")
            receiver.context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            receiver.isRegistered = true
        }
        locationStateMonitor.register()
    }

    /** Calls [onChange] on every Bluetooth adapter state change while registered. */
    class BluetoothStateReceiver(
        val context: Context,
        val onChange: () -> Unit,
    ) : BroadcastReceiver() {
        /** Whether the receiver is registered; whoever unregisters it must reset this. */
        var isRegistered = false

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                onChange()
            }
        }
    }
}
