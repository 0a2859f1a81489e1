package camera

import android.bluetooth.BluetoothDevice
import app.ble2.ConnectToDevice
import app.bonding.state.ConnectionState
import app.bonding.state.DisconnectReason
import app.bonding.state.DisconnectedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Connection manager of one dalnora. It is itself the flow of the connection's state (a
 * connection holder keeps it in Y, and BleDalnora mirrors that flow), holds the GATT manager in
 * bleManager and the transport of the current connection in extra.
 */
class LifecycleHost private constructor(
    private val connectionState: MutableStateFlow<ConnectionState>,
) : StateFlow<ConnectionState> by connectionState {

    /** Starts disconnected, with no known cause. */
    constructor() : this(MutableStateFlow(DisconnectedState(DisconnectReason.UNKNOWN)))

    /** The GATT manager (a ServiceBleManager) that connect requests are made on. */
    @JvmField var bleManager: Any? = null

    /** Transport of the current connection (a BleTransport); read by the connection callback. */
    @JvmField var extra: Any? = null

    fun currentState(): ConnectionState = connectionState.value

    /** Publishes a new connection state to every collector. */
    fun updateState(newState: ConnectionState) {
        connectionState.value = newState
    }

    /** Connects directly and waits for the connection. */
    suspend fun connect(device: BluetoothDevice) {
        ConnectToDevice(this, device, 1)
    }

    /**
     * Connects with the request's auto-connect flags set (mode 0 of ConnectToDevice), so the
     * connection is made whenever the device comes in range.
     */
    suspend fun autoConnect(device: BluetoothDevice) {
        ConnectToDevice(this, device, 0)
    }
}
