/*
 * Sends a sound buffer to a device through characteristicFour as a series of packets. First comes
 * a type-4 header with the type, sound id and length, then type-5 data chunks sized from the
 * connection MTU, then a type-6 CRC-32 checksum packet. One launched job observes notifications
 * for the whole transfer, and a second one waits up to five seconds for the checksum result.
 * transport is called after the header, after each chunk, and once more only if the checksum wait
 * finishes in time.
 */
package app.coroutine2

import android.util.Log
import app.ble2.NotificationFlows
import app.bonding.state.CharacteristicValue
import app.logging.Logger2
import app.ui.func.UnaryFunction
import ble.uuids.CharacteristicKeys
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import bx.HlvPacket
import kotlin.time.Duration.Companion.seconds

class SoundTransferCoroutine2(
    private val soundData: ByteArray,
    private val soundId: DalnoraSoundId,
    private val notificationFlows: NotificationFlows,
    private val transport: UnaryFunction<Any?, Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val isDebug = Logger2.isLoggable(Log.DEBUG)
        // The length travels in two bytes through toShort, so larger buffers are rejected before
        // anything is written.
        if (soundData.size > 65535)
            error("Sound data is to long (${soundData.size}, maximum supported is 65535)")

        // Started undispatched so notifications are observed before the header is written; it is
        // cancelled after the checksum step or when the transfer fails.
        val lockJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            notificationFlows.observeNotifications()
        }
        try {

        if (isDebug) Logger2.log(Log.DEBUG, "Transfer sound - write header", null)
        val type = d_2.J(14.toShort())
        val id = d_2.J(soundId.id)
        val length = d_2.J(soundData.size.toShort())
        // The six-byte header is type 14, then the sound id, then the length, taking two bytes of
        // each d_2.J result.
        val headers = byteArrayOf(
            type[0],
            type[1],
            id[0],
            id[1],
            length[0],
            length[1],
        )
        notificationFlows.execute(
            CharacteristicKeys.characteristicFour,
            CharacteristicValue(x3_2.I(HlvPacket(4, headers))),
        )
        transport()

        // Each chunk leaves room for the packet overhead within the MTU.
        val chunkSize = notificationFlows.bleManager.connection.mtu - 5
        val soundDataChunks = ArrayList<ByteArray>()
        // For example, with mtu 185 the chunkSize is 180, so 400 bytes give the slices 0..179,
        // 180..359 and 360..399. An empty buffer gives no chunks.
        for (start in soundData.indices step chunkSize) {
            val endIndex = minOf(start + chunkSize, soundData.size)
            soundDataChunks.add(soundData.sliceArray(start until endIndex))
        }

        soundDataChunks.forEachIndexed { index, chunk ->
            if (isDebug) Logger2.log(Log.DEBUG, "Transfer sound - write data chunk $index", null)
            notificationFlows.execute(
                CharacteristicKeys.characteristicFour,
                CharacteristicValue(x3_2.I(HlvPacket(5, chunk))),
            )
            transport()
        }

        if (isDebug) Logger2.log(Log.DEBUG, "Transfer sound - calculate and write checksum", null)
        // CRC-32 (reflected, polynomial 0xEDB88320) over header and sound data.
        val checksumData = byteArrayOf(*headers, *soundData)
        var crc = -1
        for (value in checksumData) {
            crc = crc xor (value.toInt() and 0xff)
            repeat(8) {
                crc = (crc ushr 1) xor (-(crc and 1) and 0xEDB88320.toInt())
            }
        }
        val checksum = crc.inv()
        // The inverted CRC is split most significant byte first.
        val bytes = byteArrayOf(
            (checksum ushr 24).toByte(),
            (checksum ushr 16).toByte(),
            (checksum ushr 8).toByte(),
            checksum.toByte(),
        )
        val checksumPacket = HlvPacket(6, bytes)

        // The job is launched undispatched before the checksum write, so a quick result is not
        // missed.
        val checksumJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            notificationFlows.awaitChecksumResult()
        }
        notificationFlows.execute(
            CharacteristicKeys.characteristicFour,
            CharacteristicValue(x3_2.I(checksumPacket)),
        )
        if (isDebug) Logger2.log(Log.DEBUG, "Transfer sound - checksum written", null)

        // If join completes within five seconds, also runs transport. On timeout the result is
        // null, so the waiting job is cancelled without throwing and transport is not called
        // again.
        withTimeoutOrNull(5.seconds) {
            checksumJob.join()
        }?.also {
            if (isDebug) Logger2.log(Log.DEBUG, "Transfer sound - checksum correct", null)
            transport()
        } ?: checksumJob.cancelAndJoin()

        } finally {
            // This runs on success, on timeout and when any step throws.
            lockJob.cancelAndJoin()
        }
    }
}
