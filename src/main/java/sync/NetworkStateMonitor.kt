package sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Watches the default network between [register] and [unregister] and tells [onChange] whether
 * the device is online: once on register, then on every change.
 */
class NetworkStateMonitor(
    private val context: Context,
    private val onChange: (Boolean) -> Any?,
) {
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(ConnectivityManager::class.java)

    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onChange(true)
        }

        override fun onLost(network: Network) {
            // Another network may already have taken over as the default.
            onChange(isOnline())
        }
    }

    /** True when the active network reaches the internet. */
    fun isOnline(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun register() {
        if (registered) return
        val manager = connectivityManager ?: return
        onChange(isOnline())
        manager.registerDefaultNetworkCallback(networkCallback)
        registered = true
    }

    fun unregister() {
        if (!registered) return
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        registered = false
    }
}
