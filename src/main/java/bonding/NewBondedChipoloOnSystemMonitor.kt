package bonding

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.bonding.BondStateTracker
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Watches the system for devices that become bonded (paired in the system's Bluetooth settings as
 * well as in the app) and then brings the bond states the [bondStateTracker] keeps for the
 * dalnoras up to date, on [scope]. The component provides one; MainApplication keeps it in its
 * root and the app start task starts it.
 */
class NewBondedChipoloOnSystemMonitor(
    val context: Context,
    val scope: CoroutineScope,
    val bondStateTracker: BondStateTracker,
) {
    @Volatile
    var started = false

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
            if (state == BluetoothDevice.BOND_BONDED) {
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "New bonded device on the system.", null)
                }
                scope.launch { bondStateTracker.syncBondStates() }
            }
        }
    }

    /** Registers for the system's bond changes once; later calls do nothing. */
    fun start() {
        synchronized(this) {
            if (started) return
            started = true
        }
        com.google.android.play.core.appupdate.b_2.o0("NewBondedChipoloOnSystemMonitor -> receiver")
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }
}
