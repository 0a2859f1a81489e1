package camera

import android.bluetooth.BluetoothDevice
import app.ble2.ConnectToDevice
import app.bonding.state.ConnectionState
import app.bonding.state.DisconnectReason
import app.bonding.state.DisconnectedState
import app.bonding.state.ConnectedState
import app.bonding.state.ConnectingState
import app.bonding.state.DisconnectingState
import app.bonding.state.DiscoveringServicesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.nordicsemi.android.ble.observer.ConnectionObserver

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

    /**
     * Every state in the order the manager reports it, for the collectors: a plain state flow, read on another thread,
     * drops a disconnection that the manager follows at once with its own reconnect attempt.
     */
    private val states = MutableSharedFlow<ConnectionState>(1, Int.MAX_VALUE).apply { tryEmit(connectionState.value) }

    override suspend fun collect(collector: FlowCollector<ConnectionState>): Nothing = states.collect(collector)

    /**
     * Follows the GATT manager's connection events: connecting, discovering services once the link is up, connected
     * once the manager is ready, disconnecting, and disconnected (or failed to connect) with the stack's reason.
     */
    val connectionObserver: ConnectionObserver = object : ConnectionObserver {
        override fun onDeviceConnecting(device: BluetoothDevice) = updateState(ConnectingState.INSTANCE)
        override fun onDeviceConnected(device: BluetoothDevice) = updateState(DiscoveringServicesState.INSTANCE)
        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) = updateState(DisconnectedState(reasonOf(reason)))
        override fun onDeviceReady(device: BluetoothDevice) = updateState(ConnectedState.INSTANCE)
        override fun onDeviceDisconnecting(device: BluetoothDevice) = updateState(DisconnectingState.INSTANCE)
        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) = updateState(DisconnectedState(reasonOf(reason)))
    }

    /** The stack's disconnect code as a DisconnectReason (codes as DisconnectReason lists them). */
    private fun reasonOf(reason: Int): DisconnectReason = when (reason) {
        0 -> DisconnectReason.SUCCESS
        1 -> DisconnectReason.TERMINATE_LOCAL_HOST
        2 -> DisconnectReason.TERMINATE_PEER_USER
        3 -> DisconnectReason.LINK_LOSS
        4 -> DisconnectReason.NOT_SUPPORTED
        5 -> DisconnectReason.CANCELLED
        10 -> DisconnectReason.TIMEOUT
        else -> DisconnectReason.UNKNOWN
    }

    /** Publishes a new connection state to every collector. */
    fun updateState(newState: ConnectionState) {
        connectionState.value = newState
        states.tryEmit(newState)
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
