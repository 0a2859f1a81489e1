package app.maps.compose

import android.os.RemoteException
import app.binder.ParcelWriter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.device4.p_2

/**
 * Sets or clears the map-loaded callback. A null callback sends a null interface and builds no
 * adapter.
 */
internal object SetMapLoadedCallback : (GoogleMap, MapLoadedCallback?) -> Unit {
    override fun invoke(map: GoogleMap, callback: MapLoadedCallback?) {
        val delegate = map.a
        try {
            // Transaction 42 registers the map loaded callback, or clears it with null.
            if (callback == null) {
                val parcel = delegate.W()
                ParcelWriter.writeInterface(parcel, null)
                delegate.Y(parcel, 42)
            } else {
                val adapter = p_2(map, callback)
                val parcel = delegate.W()
                ParcelWriter.writeInterface(parcel, adapter)
                delegate.Y(parcel, 42)
            }
        } catch (e: RemoteException) {
            // Any RemoteException from either branch is rethrown as RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
    }
}
