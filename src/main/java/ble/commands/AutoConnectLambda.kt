package ble.commands

import androidx.lifecycle.j1_2
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException
import ble.connection.ChipoloConnectionManager

class AutoConnectLambda(val holder: j1_2) {

    /**
     * Any Exception other than CancellationException is logged and not rethrown, so callers carry
     * on after a failure. CancellationException is rethrown.
     */
    suspend fun cancelAutoConnect() {
        try {
            (holder.Y as ChipoloConnectionManager).cancelAutoConnect()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            if (Logger2.isLoggable(5)) {
                Logger2.log(5, "Something went wrong trying to cancel auto connect.", ex)
            }
        }
    }

    /**
     * Any Exception is logged and not rethrown, CancellationException included.
     */
    suspend fun disconnectDalnora() {
        try {
            (holder.Y as ChipoloConnectionManager).disconnect()
        } catch (ex: Exception) {
            if (Logger2.isLoggable(5)) {
                Logger2.log(5, "Failed to disconnect.", ex)
            }
        }
    }
}
