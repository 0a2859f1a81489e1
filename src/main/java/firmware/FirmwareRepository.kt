package firmware

import app.dalnora.connection.DeviceManager
import app.ble.connection.BleDalnoraListener
import app.ralbemex.DalnoraBleController
import android.net.Uri
import firmwareevents.FirmwareUpdateEvent
import firmwareevents.UpdateApplying
import firmwareevents.UpdateCompleted
import firmwareevents.UpdateFailed
import firmwareevents.UpdatePreparing
import firmwareevents.UpdateProgress
import firmwareupdate.Disconnect
import firmwareupdate.GeneralError
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.dalnora.ble.dalnora.DalnoraDfuService
import net.dalnora.domain.dalnora.DalnoraId
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * What the firmware update screen updates a Dalnora with (ComponentProvider entry 30): the
 * [director], its BLE manager [bleManager], the Dalnora commands and the firmware queries.
 */
class FirmwareRepository(
    @JvmField val director: DeviceManager,
    @JvmField val bleManager: BleDalnoraListener,
    @JvmField val dalnoraCommands: DalnoraBleController,
    @JvmField val firmwareQuery: FirmwareQueryInteractor,
) {

    /**
     * Updates the firmware of [dalnoraId] with [image] (a DFU zip) and tells the update's steps:
     * Preparing first; a Dalnora that is unknown or not connected fails as Disconnect, a missing
     * image as GeneralError; else the image goes to the tracker's address over the Nordic DFU
     * library (DalnoraDfuService), whose progress, validation and end are passed on.
     */
    fun update(dalnoraId: DalnoraId, image: Uri?): Flow<FirmwareUpdateEvent> = flow {
        emit(UpdatePreparing)
        val dalnora = director.dalnoraRepository.getDalnora(dalnoraId.longId)
        val address = dalnora?.bluetoothAddress?.address
        if (dalnora == null || !dalnora.isConnected || address == null) {
            emit(UpdateFailed(Disconnect))
            return@flow
        }
        if (image == null) {
            emit(UpdateFailed(GeneralError))
            return@flow
        }
        emitAll(upload(address, image))
    }

    /** The DFU run of [image] to the tracker at [address]; ends with its completion, error or abort. */
    private fun upload(address: String, image: Uri): Flow<FirmwareUpdateEvent> = callbackFlow {
        val context = bleManager.context
        val listener = object : DfuProgressListenerAdapter() {
            override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
                trySend(UpdateProgress(percent / 100f))
            }

            override fun onFirmwareValidating(deviceAddress: String) {
                trySend(UpdateApplying)
            }

            override fun onDfuCompleted(deviceAddress: String) {
                trySend(UpdateCompleted)
                close()
            }

            override fun onDfuAborted(deviceAddress: String) {
                close()
            }

            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
                trySend(UpdateFailed(if (error == DfuBaseService.ERROR_DEVICE_DISCONNECTED) Disconnect else GeneralError))
                close()
            }
        }
        DfuServiceListenerHelper.registerProgressListener(context, listener, address)
        DfuServiceInitiator(address).setZip(image).setKeepBond(true).start(context, DalnoraDfuService::class.java)
        awaitClose { DfuServiceListenerHelper.unregisterProgressListener(context, listener) }
    }
}
