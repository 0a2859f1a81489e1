package dispatch

import logging.LogLevel
import status.StatusHolder

/**
 * Receives the Wi-Fi network callback's reports and keeps the Wi-Fi state in [statusHolder]: a
 * Wi-Fi network that becomes available means connected, one that is lost while Wi-Fi stays
 * enabled means on without a network. (Wi-Fi turned off is set by the network callback itself.)
 */
class DispatchingCallback(val statusHolder: StatusHolder) {

    fun onWifiChanged(connected: Boolean) {
        StatusHolder.update(statusHolder, if (connected) LogLevel.CONNECTED else LogLevel.DISCONNECTED)
    }
}
