package app.tracker

import app.bonding.state.CharacteristicValue
import app.device2.DiscoveryHandler
import app.logging.AppLog
import ble.commands.ReadCallback

/**
 * Reads that follow the protocol version read of [command] (Dispatcher.onRead). [kind]:
 * - 0: the status characteristic read right after the version; its first byte goes to the
 *   discovery handler's onStatus (1 keeps the stored secret, 2 clears it).
 * A failed read ends the pairing with result 2, as a failed version read does.
 */
class VersionReadCallback(@JvmField val command: DiscoveryHandler, @JvmField val kind: Int) : ReadCallback {

    override fun onRead(value: CharacteristicValue) {
        val bytes = value.value
        if (bytes.isNotEmpty()) {
            command.onStatus(bytes[0])
        }
    }

    override fun onError(e: Exception) {
        AppLog.logError("jx.j", "Error reading status.", e)
        command.connection.onPairResult(2)
    }
}
