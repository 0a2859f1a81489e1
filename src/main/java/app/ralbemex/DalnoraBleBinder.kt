package app.ralbemex

import app.ble.config.BleDalnoraManager
import app.ble.connection.BleDalnoraListener as BleChipoloManagerImpl
import kotlinx.coroutines.CoroutineScope
import layout.DispatchHandler as EventRecorder

class DalnoraBleBinder(
    userSession: CoroutineScope,
    bleDalnoraManager: BleDalnoraManager,
    dispatcher: EventRecorder
) {
    val userSession: CoroutineScope = userSession
    val dispatcher: EventRecorder = dispatcher

    /**
     * Registers this binder with both managers; any implementation other than
     * BleChipoloManagerImpl makes the cast throw.
     */
    init {
        val manager = bleDalnoraManager as BleChipoloManagerImpl
        manager.connectionMaintainer.eventSink = this
        manager.pairingManager.listener = this
    }
}
