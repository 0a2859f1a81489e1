// The ring command (play) stands in for a tracker command no file shows: it writes the ring state
// packet the MAIN handler reads back (HLV handle 2: ring sound code 14, then the level) through the
// same transport. The ringtone transfer runs over the tree's RingtoneHandler.
package app.ble.connection

import app.bonding.state.CharacteristicValue
import app.device2.Phase
import app.device2.RingtoneHandler
import app.logging.DalnoraUiHelpers
import app.sound.ByteItem
import ble.commands.CharacteristicDispatcher
import ble.uuids.CharacteristicKeys
import ble.uuids.RingFeature
import bx.HlvPacket
import com.google.android.gms.internal.measurement.x3_2

/**
 * The ring commands of one connected Dalnora (DeviceManager.playSound / sendSound): [v] plays the
 * ring at a level, [z] transfers a ringtone.
 */
class RingCommands(val dalnora: BleDalnora) {

    private val transport: CharacteristicDispatcher
        get() = (dalnora.stateHolder.m0_3 as Lazy<*>).value as CharacteristicDispatcher

    /** Plays the ring sound at [level] (0 stops it). */
    fun v(level: Int) {
        val code = RingFeature.RING.code.toInt()
        val packet = HlvPacket(2.toByte(), byteArrayOf((code shr 8).toByte(), code.toByte(), level.toByte()))
        transport.write(CharacteristicKeys.characteristicThree, CharacteristicValue(x3_2.I(packet))) { e ->
            if (e != null) {
                DalnoraUiHelpers.logDebug("yw.i", "playSound $level failed: $e")
            }
        }
    }

    /**
     * Hands the ringtone's sound data, in parts of [CHUNK_SIZE] bytes, to the connection's
     * RingtoneHandler, which writes them one after another and reports the progress. False when the
     * connection has no ringtone handler or the ringtone no data (a sound the tag already holds).
     */
    fun z(ringtone: ByteItem): Boolean {
        val handler = dalnora.getProfile(Phase.RINGTONES) as RingtoneHandler? ?: return false
        val data = ringtone.data ?: return false
        val chunks = (data.indices step CHUNK_SIZE).map { data.copyOfRange(it, minOf(it + CHUNK_SIZE, data.size)) }
        synchronized(handler) {
            handler.pendingChunks.clear()
            handler.pendingChunks.addAll(chunks)
            handler.totalCount = chunks.size
            handler.sentCount = 0
        }
        handler.writeNextChunk()
        return true
    }

    companion object {
        /** The payload of one write at the default ATT MTU (23 bytes less the 3-byte header). */
        const val CHUNK_SIZE = 20
    }
}
