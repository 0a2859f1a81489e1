package app.jobs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.dalnora.events.ConnectionEvent
import app.dalnora.info.AlertState
import app.dalnora.info.DalnoraInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import org.greenrobot.eventbus.Subscribe
import status.TransferError

// The ringtone transfer screen's jobs on its view model. The view model's fields are named the
// other way round: `dalnora` holds the ringtone being sent (ByteItem), `ringtone` the Dalnora it is
// sent to.

/** Loads the ringtone [ringtoneId] from the ringtone catalogue and the Dalnora [dalnoraId]. */
suspend fun RingtoneViewModel.loadRingtone(ringtoneId: DalnoraSoundId, dalnoraId: DalnoraId) {
    dalnora = ringtoneRepository.payload.findRingtone(ringtoneId)
    ringtone = transferUseCase.observeDalnora(dalnoraId).first()
}

/** Reads the Dalnora's current details again (the screen resumed). */
suspend fun RingtoneViewModel.refreshDalnora(dalnora: DalnoraInfo) {
    ringtone = transferUseCase.observeDalnora(dalnora.id).first()
}

/**
 * Reports the transfer to [dalnora] in `events` until it ends: Starting, then the percentages the
 * tracker's ringtone handler reports (ConnectionEvent type 2 on the device manager's event bus),
 * Completed at 100 or when it is done (type 3); a failure (type 4) ends it with an error.
 */
suspend fun RingtoneViewModel.observeTransfer(dalnora: DalnoraInfo) {
    progress = 0
    events.value = Starting
    val eventBus = dalnoraRepository.repository.director.eventBus
    callbackFlow {
        val subscriber = object {
            @Subscribe
            fun onConnectionEvent(event: ConnectionEvent) {
                if (event.dalnora.itemId == dalnora.id.longId) trySend(event)
            }
        }
        eventBus.register(subscriber)
        awaitClose { eventBus.unregister(subscriber) }
    }.takeWhile { event ->
        when (event.type) {
            2 -> {
                progress = event.value
                events.postValue(if (event.value >= 100) Completed else ProgressState(event.value))
                event.value < 100
            }
            3 -> {
                progress = 100
                events.postValue(Completed)
                false
            }
            4 -> {
                events.postValue(ErrorState(TransferError.General))
                false
            }
            // 1: the transfer started (Starting is already shown).
            else -> true
        }
    }.collect { }
}

/** Sends [ringtone] to the Dalnora [dalnoraId] through the device manager. */
fun RingtoneViewModel.transferRingtone(dalnoraId: DalnoraId, ringtone: app.sound.ByteItem) {
    val controller = dalnoraRepository.repository
    val tracker = controller.getBleDalnora(dalnoraId) ?: return
    controller.director.sendSound(tracker, ringtone)
}

/** Rings the Dalnora with the new ringtone (the device manager's play command at level 1). */
fun RingtoneViewModel.startRinging() {
    val info = ringtone ?: return
    val controller = dalnoraRepository.repository
    val tracker = controller.getBleDalnora(info.id) ?: return
    state.value = AlertState.STARTING_RING
    controller.director.playSound(tracker, 1)
    state.value = AlertState.RINGING
}

/** Stops the ringing (the play command at level 0). */
fun RingtoneViewModel.stopRinging() {
    val info = ringtone ?: return
    val controller = dalnoraRepository.repository
    val tracker = controller.getBleDalnora(info.id) ?: return
    state.value = AlertState.STOPPING_RING
    controller.director.playSound(tracker, 0)
    state.value = AlertState.NOT_RINGING
}

/**
 * When the transfer's error dialog is attached to the screen's child fragment manager, closing it
 * (its "error_dialog" result) finishes the screen.
 */
class RingtoneTransferAttachListener(private val fragment: RingtoneTransferFragment) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, child: Fragment) {
        fragmentManager.setFragmentResultListener("error_dialog", fragment) { _, _ ->
            fragment.viewModel.events.value = Finished
        }
    }
}
