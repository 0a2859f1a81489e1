package app.device2

import androidx.appcompat.app.a0_2
import app.ble.connection.BleDalnora
import app.logging.DalnoraUiHelpers
import ble.commands.CompletionCallback

/**
 * Callback of the device handlers; [kind] picks its role and [target] what it reports to.
 * Kinds 0 and 1: completion of the status request that the DeviceStatusHandler [target] writes to
 * the event characteristic of newer trackers. The answer arrives later as HLV notifications, so
 * only the outcome of the write is logged.
 * Kind 10: outcome of the authentication that the AuthPairState [target] started; the
 * authentication handlers call [configureDevice] on success and [requestConnectionPriority] with
 * the pair result code (2 FAILED ... 7 OWNER_OVERRIDE_TIMEOUT) otherwise. Both end in the
 * connection's onPairResult.
 */
class AuthCallback(val target: Any?, val kind: Int) : CompletionCallback {
    override fun onComplete() {
        DalnoraUiHelpers.logDebug("jx.m", "Status requested (kind $kind).")
    }

    override fun onError(e: Exception) {
        DalnoraUiHelpers.logErrorThrowableFormatted("jx.m", "Requesting status failed (kind $kind).", e)
    }

    /** Authentication succeeded; [afterReset] tells a reset tracker from a reconnect. */
    fun configureDevice(afterReset: Boolean) {
        val device = (target as a0_2).Y as BleDalnora
        DalnoraUiHelpers.logDebug("ox.a", "Authenticated, afterReset = $afterReset")
        device.onPairResult(1)
        // Configuring the tracker: the user's options are written; once written, this is the dalnora's main
        // connection, and the listener hears that it is ready.
        val configuration = device.getProfile(Phase.CONFIGURATION) as ConfigHandler? ?: return
        configuration.writeUserOptions {
            device.mainConnected = true
            // The main connection state: the tracker's notifications (button, ring state, battery) go to its main
            // handler (the protocol 5 one from hardware revision 5), whose events the state passes on to the listener.
            val main = app.pairing2.ConnectionHolder(6)
            device.setState(main)
            device.addProfile(DeviceStatusHandler(if (device.config.isHardwareRevisionV5OrNewer()) 1 else 0).also {
                it.listener = main.stateHolder
            })
            device.connectionListener.onReady(device)
        }
    }

    /** Authentication ended with pair result [result]. */
    fun requestConnectionPriority(result: Int) {
        val device = (target as a0_2).Y as BleDalnora
        device.onPairResult(result)
    }
}
