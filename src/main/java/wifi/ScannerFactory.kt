package wifi

import kotlinx.coroutines.flow.StateFlow
import logging.LogLevel
import status.StatusHolder

/**
 * Gives the out-of-range checks the phone's Wi-Fi state: the holder that the Wi-Fi network
 * callback keeps up to date (off, on without a network, connected).
 */
open class ScannerFactory(val statusHolder: StatusHolder) {

    /** The Wi-Fi state as it changes; collectors first get the state now. */
    val wifiStates: StateFlow<LogLevel>
        get() = statusHolder.states
}
