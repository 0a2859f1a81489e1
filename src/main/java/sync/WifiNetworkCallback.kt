/*
 * Network callback that tracks Wi-Fi availability and forwards changes to a dispatcher.
 * onAvailable marks the state as connecting and reports true. onLost clears connecting and reports
 * false while Wi-Fi is enabled; otherwise it logs and sets the dispatcher's status holder to OFF.
 */
package sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import dispatch.DispatchingCallback
import status.StatusHolder
import logging.Logger
import logging.LogLevel as WifiStatus

class WifiNetworkCallback(
    @JvmField val context: Context,
    val dispatcher: DispatchingCallback,
) : ConnectivityManager.NetworkCallback() {

    /**
     * Resolved on first use, so the system service is only fetched when onLost runs.
     */
    val wifiManager: WifiManager? by lazy {
        context.getSystemService(WifiManager::class.java)
    }

    val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(ConnectivityManager::class.java)
    }

    var isConnected = false
    var isConnecting = false

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        isConnecting = true

        dispatcher.onWifiChanged(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        isConnecting = false
        // A null WifiManager counts as disabled and takes the status branch.
        if (wifiManager?.isWifiEnabled == true) {
            dispatcher.onWifiChanged(false)
        } else {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "onWiFiUnavailable", null)
            }
            StatusHolder.update(dispatcher.statusHolder as StatusHolder, WifiStatus.OFF)
        }
    }
}
