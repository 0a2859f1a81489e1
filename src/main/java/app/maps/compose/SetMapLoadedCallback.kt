package app.maps.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback as MapLoadedCallback

/**
 * Sets or clears the map-loaded callback. A null callback sends a null interface and builds no
 * adapter.
 */
internal object SetMapLoadedCallback : (GoogleMap, MapLoadedCallback?) -> Unit {
    override fun invoke(map: GoogleMap, callback: MapLoadedCallback?) {
        // Transaction 42 registers the map loaded callback, or clears it with null. Any
        // RemoteException is rethrown as RuntimeRemoteException.
        map.setOnMapLoadedCallback(callback)
    }
}
