package app.maps.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnIndoorStateChangeListener as IndoorStateListener

/**
 * Sets or clears the map's indoor state listener. A null listener sends a null interface and
 * builds no adapter.
 */
internal object SetIndoorStateListener : (GoogleMap, IndoorStateListener?) -> Unit {
    override fun invoke(map: GoogleMap, listener: IndoorStateListener?) {
        // Transaction 45 registers the indoor state listener, or clears it with null. Any
        // RemoteException is rethrown as RuntimeRemoteException, so callers never see a silent
        // failure.
        map.setOnIndoorStateChangeListener(listener)
    }
}
