package a2

import app.bonding.state.CharacteristicValue
import app.device2.DiscoveryHandler
import app.logging.DalnoraUiHelpers
import app.util2.AppUtils
import ble.commands.ReadCallback

/**
 * Reads that a discovery handler ([profile]) makes. Kind 28: the protocol version read that
 * DispatchingCallback's protocol 5 discovery makes once the version is known; the profiles are set
 * up without waiting for it, so its value and a failure are only logged.
 */
class a_2(@JvmField val profile: DiscoveryHandler, @JvmField val kind: Int) : ReadCallback {
    override fun onRead(value: CharacteristicValue) {
        DalnoraUiHelpers.logDebug("jx.j", "Read protocol version " + AppUtils.bytesToHex(value.bytes))
    }

    override fun onError(e: Exception) {
        DalnoraUiHelpers.logErrorThrowableFormatted("jx.j", "Error reading protocol version.", e)
    }
}
