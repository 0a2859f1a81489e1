package app.ralbemex

import com.google.android.libraries.places.internal.z50_2
import events.DalnoraAttributeChangedEvent
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import layout.DispatchHandler as EventRecorder
import app.dalnora.connection.Dalnora as BleDalnora
import app.dalnora.connection.DeviceManager as DalnoraDirector
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.connect.ManagerHolder
import store.ChipoloStore
import events.DalnoraRingStart as ConnectAttempt
import events.DalnoraRingStop as DisconnectAttempt
import app.dalnora.entity.DalnoraUnusableState as ChipoloSetting
import app.account.DeviceAlertPair as ChipoloEvents

/**
 * Chipolos are looked up in director.registry by their long id; an unknown id makes every method
 * do nothing.
 */
class DalnoraBleController(
    val ioScope: CoroutineDispatcher,
    val mainScope: CoroutineDispatcher,
    val eventFlow: ChipoloEvents,
    val coroutineRunner: EventRecorder,
    val director: DalnoraDirector,
    val bleManager: ManagerHolder
) : ChipoloStore {

    fun getBleDalnora(id: DalnoraId): BleDalnora? = director.dalnoraRepository.getDalnora(id.longId)

    override fun find(id: DalnoraId): BleDalnora? = getBleDalnora(id)

    override fun save(dalnora: BleDalnora, notify: Boolean) = notifyDalnoraChanged(dalnora, notify)

    suspend fun connectIfReady(id: DalnoraId) {
        val dalnora = getBleDalnora(id) ?: return
        // An unreachable dalnora gets state 3 and no connect attempt is recorded.
        if (!dalnora.isFirmwareSupported()) {
            director.playSound(dalnora, 3)
            return
        }
        // The attempt is recorded before the checks below, so it is logged even when an inactive
        // or already connected dalnora is left unchanged.
        coroutineRunner.processItem(ConnectAttempt(Date(), id))
        if (dalnora.hasValidId() && dalnora.isFirmwareSupported() && dalnora.isConnected) {
            dalnora.pendingNotify = true
            dalnora.director?.eventBus?.post(DalnoraAttributeChangedEvent(dalnora))
            // Generation 5 and above take state 14, older generations take state 5.
            if (dalnora.firmwareVersion.major >= 5) {
                director.playSound(dalnora, 14)
            } else {
                director.playSound(dalnora, 5)
            }
        }
    }

    fun updateBleConfig(dalnoraId: DalnoraId, state: ChipoloSetting?) {
        val dalnora = getBleDalnora(dalnoraId) ?: return
        // The setting is written to both the dalnora and its config, then persisted without force.
        dalnora.pairing = state
        dalnora.bleDalnoraConfig?.mode = state
        notifyDalnoraChanged(dalnora, false)
    }

    suspend fun disconnectIfIdle(id: DalnoraId) {
        val dalnora = getBleDalnora(id)
        if (dalnora == null || !dalnora.hasValidId() || !dalnora.isConnected) {
            return
        }
        // Recorded only for an active, connected dalnora; reachability is checked only after
        // recording.
        coroutineRunner.processItem(DisconnectAttempt(Date(), id))
        if (dalnora.hasValidId() && dalnora.isFirmwareSupported() && dalnora.isConnected) {
            dalnora.pendingNotify = true
            dalnora.director?.eventBus?.post(DalnoraAttributeChangedEvent(dalnora))
            if (dalnora.firmwareVersion.major >= 5) {
                director.playSound(dalnora, 0)
            } else {
                director.playSound(dalnora, 0)
            }
        }
    }

    fun notifyDalnoraChanged(dalnora: BleDalnora, force: Boolean) {
        director.updateTracker(dalnora, force)
        director.deviceUpdater.notifyChanged(dalnora)
    }

    fun updateSeenTimes(id: DalnoraId, isNearby: Boolean, date: Date?, otherDate: Date?) {
        val dalnora = getBleDalnora(id) ?: return
        val seenTimes: z50_2 = dalnora.renewal
        seenTimes.c = isNearby
        // Truncated to whole seconds
        val truncated = date?.let { it.time / 1000 * 1000 }
        // For example, 12345 ms is stored as 12000; a null date stores null.
        seenTimes.h = truncated
        seenTimes.g = otherDate?.time
        // Unlike updateBleConfig, this update is forced.
        notifyDalnoraChanged(dalnora, true)
    }
}
