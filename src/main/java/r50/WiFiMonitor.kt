package r50

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import app.time.Clock
import dispatch.DispatchingCallback
import java.util.Date
import logging.LogLevel
import status.StatusHolder
import sync.WifiNetworkCallback
import wifi.ScannerFactory

/**
 * The phone's Wi-Fi state for the whole app (id 23): it starts from the state now and is kept up to
 * date by a Wi-Fi network callback (off, on without a network, connected). DeviceManager reads it
 * as its clock, stored with a tracker's last-seen time; the out-of-range checks read its states.
 */
class WiFiMonitor(val context: Context) : ScannerFactory(StatusHolder(currentState(context))), Clock {

    /** Reports Wi-Fi networks becoming available or lost into [statusHolder]. */
    @JvmField
    val networkCallback = WifiNetworkCallback(context, DispatchingCallback(statusHolder))

    init {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager?.registerNetworkCallback(request, networkCallback)
    }

    override fun now(): Date = Date()

    override fun getWifiState(): LogLevel = statusHolder.value

    companion object {
        /**
         * OFF when Wi-Fi is disabled, CONNECTED when the active network goes over Wi-Fi, otherwise
         * DISCONNECTED (on without a network).
         */
        @JvmStatic
        fun currentState(context: Context): LogLevel {
            val wifiManager = context.applicationContext.getSystemService(WifiManager::class.java)
            if (wifiManager == null || !wifiManager.isWifiEnabled) {
                return LogLevel.OFF
            }
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            return if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogLevel.CONNECTED
            } else {
                LogLevel.DISCONNECTED
            }
        }
    }
}
