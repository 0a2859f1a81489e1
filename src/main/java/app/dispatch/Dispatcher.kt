package app.dispatch

import ble.commands.CompletionCallback
import ble.commands.ReadCallback
import app.bonding.state.CharacteristicId
import app.ble.connection.BleUuids
import app.bonding.state.CharacteristicValue as ReadResult
import app.logging.AppLog
import app.device2.ConfigHandlerV4 as NotificationsCommand
import app.device2.ProtocolV4Auth as PasskeyCommand
import app.device2.DiscoveryHandler as VersionCommand
import app.tracker.VersionReadCallback
import app.util2.AppUtils

// One class serving several roles; [kind] selects the role and [target] holds its state.
class Dispatcher : CompletionCallback, ReadCallback {
    /**
     * Role code read by every callback: 6 is the passkey write, 7 is enabling notifications and 8
     * is the version read; any other value makes onComplete and onError do nothing.
     */
    @JvmField
    val kind: Int

    /**
     * Command the role reports back to; onError and onRead cast it to the type their role expects,
     * so it has to match kind.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only the role; target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onComplete() {
        when (kind) {
            6 -> {
                AppLog.logDebug("jx.b", "Passkey written.")
            }
            7 -> {
                AppLog.logDebug("jx.f", "Tracker characteristic notifications enabled.")
            }
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            6 -> {
                AppLog.logError("jx.b", "Error writing passkey.", e)
                // Cancels the passkey command, then asks its callback for connection priority 2.
                val command = target as PasskeyCommand
                command.cancel()
                command.callback.requestConnectionPriority(2)
            }
            7 -> {
                // Roles 7 and 8 both report pair result 2 to their command's connection.
                AppLog.logError("jx.f", "Error enabling Tracker characteristic notifications.", e)
                (target as NotificationsCommand).connection.onPairResult(2)
            }
            8 -> {
                AppLog.logError("jx.j", "Error reading version.", e)
                (target as VersionCommand).connection.onPairResult(2)
            }
        }
    }

    /**
     * Takes a one-byte value of 3 or 4 as the protocol version: [04] stores 4, while [05] or a
     * two-byte value keeps the earlier version.
     */
    override fun onRead(result: ReadResult) {
        val command = target as VersionCommand
        val bytes = result.value
        AppLog.logDebug("jx.j", "Got protocol version " + AppUtils.bytesToHex(bytes))
        if (bytes.size == 1) {
            val version = bytes[0]
            if (version.toInt() == 3 || version.toInt() == 4) {
                command.dalnora_version = version.toInt()
            }
        }
        // Runs whether or not a version was stored, chaining a read of the authentication
        // characteristic handled by a VersionReadCallback built from the same command and 0.
        command.transport.read(CharacteristicId(BleUuids.AUTHENTICATION), VersionReadCallback(command, 0))
    }

}
