/*
 * Sends a sound byte array to the device over BLE in a fixed order: it raises the MTU to 252 if
 * needed, clears the stored sound, sends the data, finishes the transfer and then clears the sound
 * again. Progress runs through a channel. Each reportStep call sends into it, and a collector
 * coroutine launched in scope counts the steps and passes (completed, total) to
 * performSoundTransfer. A failure while preparing aborts at once. A failure while sending still
 * closes the channel and runs the final clear.
 */
package app.coroutine2

import android.util.Log
import app.ble2.NotificationFlows
import app.pairing2.RingVolumeCallback
import app.pairing2.StateSetter
import app.pairing2.TokenSetter
import commands.finishSoundTransfer
import ble.uuids.RingFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import app.dalnora.ui.UiHelpers2

/**
 * Transfers [sound] to a Dalnora through [bleComposer].
 *
 * Every finished step is counted and handed to [performSoundTransfer]; the outcome is reported to
 * [onTransferSuccess] or [onTransferFailure]. The transferred sound is cleared afterwards.
 */
internal suspend fun transferSound(
    scope: CoroutineScope,
    sound: ByteArray,
    bleComposer: NotificationFlows,
    onConnectionAvailable: StateSetter,
    onTransferFailure: StateSetter,
    onTransferSuccess: TokenSetter,
    soundId: DalnoraSoundId,
    performSoundTransfer: RingVolumeCallback,
) {
    val logTag = RingFeature.RING
    if (Logger2.isLoggable(Log.DEBUG)) {
        Logger2.logWithCaller(
            Log.DEBUG,
            "Start transfer of sound $logTag with $soundId",
            null,
        )
    }
    onConnectionAvailable()
    // Number of steps expected during the transfer, one more if the MTU has to be changed
    var totalSteps = sound.size / 247 + 5 + (if (252 != bleComposer.bleManager.mtu) 1 else 0)
    var completedSteps = 0
    // With no capacity given, the channel is a rendezvous channel. Each send suspends until the
    // collector receives it, so steps are counted in the order they are reported.
    val soundTransferDispatcher = Channel<Unit>()
    scope.launch {
        for (step in soundTransferDispatcher) {
            completedSteps++
            performSoundTransfer(completedSteps, totalSteps)
        }
    }
    val reportStep: suspend () -> Unit = { soundTransferDispatcher.send(Unit) }
    val mtu = 252
    try {
        if (bleComposer.bleManager.mtu != mtu) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.logWithCaller(Log.DEBUG, "Set Mtu to 252", null)
            }
            bleComposer.bleManager.setMtu(mtu)
            // setMtu may settle on a different value. That is only logged as a warning, and the
            // transfer goes on with the step still counted.
            if (bleComposer.bleManager.mtu != mtu) {
                Logger2.logWithCaller(
                    Log.WARN,
                    null,
                    Exception("Failed to set MTU to $mtu. Set to ${bleComposer.bleManager.mtu} instead."),
                )
            }
            reportStep()
        }
        UiHelpers2.writeClearSoundCommand(bleComposer)
        reportStep()
    } catch (bluetoothException: Exception) {
        if (Logger2.isLoggable(Log.ERROR)) {
            Logger2.logWithCaller(
                Log.ERROR,
                "Error while preparing to transfer sound $logTag with $soundId",
                bluetoothException,
            )
        }

        // Abort operation
        onTransferFailure()
        // Closing the channel ends the collector's for loop, so the launched coroutine can finish.
        soundTransferDispatcher.close()
        return
    }

    try {
        // Each coroutineScope returns only once the work started inside it has completed, so the
        // finish command follows all sound data.
        coroutineScope { sendSoundData(sound, soundId, bleComposer, reportStep) }
        coroutineScope { finishSoundTransfer(bleComposer) }
        reportStep()
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.logWithCaller(Log.DEBUG, "Sound transferred successfully", null)
        }
        onTransferSuccess()
    } catch (exception: Exception) {
        if (Logger2.isLoggable(Log.ERROR)) {
            Logger2.logWithCaller(Log.ERROR, "Error while transferring sound $logTag with $soundId", exception)
        }
        onTransferFailure()
    }
    // The channel is closed after both success and failure, which stops progress reports before
    // the cleanup write.
    soundTransferDispatcher.close()

    // This cleanup runs whatever the outcome. Its errors are only logged and do not change the
    // result already reported.
    try {
        // Clear transferred sound
        UiHelpers2.writeClearSoundCommand(bleComposer)
    } catch (exception: Exception) {
        if (Logger2.isLoggable(Log.WARN)) {
            Logger2.logWithCaller(Log.WARN, "Error while clearing transferred sound", exception)
        }
    }
}
