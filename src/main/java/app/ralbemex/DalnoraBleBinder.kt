package app.ralbemex

import app.ble.config.BleDalnoraManager
import app.ble.connection.BleDalnoraListener as BleChipoloManagerImpl
import events.OtherDeviceEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.dalnora.DalnoraId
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

    /**
     * The dalnora reported a failed pairing (status -29, STATUS_AUTH_PAIR_FAILED): recorded as a
     * tracker event in the app event log. A connection without an id records nothing.
     */
    suspend fun onStatusEvent(dalnoraId: DalnoraId?) {
        if (dalnoraId != null) {
            dispatcher.processItem(OtherDeviceEvent(Date(), dalnoraId))
        }
    }
}
