package app.ralbemex

import app.ble.config.BleDalnoraManager
import bleclient.BleChipoloManagerImpl
import kotlinx.coroutines.CoroutineScope
import layout.EventRecorder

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
        manager.dalnoraManager.listener = this
        manager.pairingManager.listener = this
    }
}
