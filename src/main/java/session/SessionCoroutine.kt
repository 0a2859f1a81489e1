package session

import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import app.bonding.AddressBondState
import app.bonding.BondStateTracker
import bluetooth.BluetoothAddress
import kotlinx.coroutines.sync.withLock
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Suspend bodies of the bond monitor selected by [kind]; [monitor], [address] and [dalnoraId] hold
 * the values each body works on. The continuation argument is the caller's continuation slot
 * (callers pass null); it is not stored.
 */
class SessionCoroutine(
    val monitor: Any?,
    val address: Any?,
    val dalnoraId: Any?,
    continuation: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        2 -> startBondMonitoring()
        else -> throw IllegalArgumentException("No body of kind $kind")
    }

    /**
     * ConnectionMaintainer.reportConnected: starts tracking the bond state of a connected V5
     * Dalnora. The counterpart of StateMachineCoroutine kind 27 (stop monitoring), under the same
     * mutex: the receiver of ACTION_BOND_STATE_CHANGED is registered when the first id is added, and
     * the entry starts with a null bond state, so the first sync emits it.
     */
    private suspend fun startBondMonitoring(): Any? {
        val monitor = monitor as BondStateTracker
        val dalnoraId = dalnoraId as DalnoraId
        monitor.deviceStore.withLock {
            if (monitor.bondStates.isEmpty()) {
                com.google.android.play.core.appupdate.b_2.o0("DalnoraBondMonitor -> bondStateReceiver")
                monitor.context.registerReceiver(
                    monitor.bondStateReceiver,
                    IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                )
            }
            monitor.bondStates[dalnoraId] = AddressBondState(address as BluetoothAddress, null)
        }
        return Unit
    }
}
