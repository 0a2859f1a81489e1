package network

import connectivity.NetworkState

/** Holds the last known network state. */
class NetworkMonitor {
    @Volatile
    var state: NetworkState = NetworkState.OFF

    companion object {
        /** Records [state] as the monitor's current state. */
        @JvmStatic
        fun updateState(monitor: NetworkMonitor, state: NetworkState) {
            monitor.state = state
        }
    }
}
