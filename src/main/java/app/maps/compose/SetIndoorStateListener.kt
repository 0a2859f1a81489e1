package app.maps.compose

import android.os.RemoteException
import app.binder.ParcelWriter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.device4.p_2

/**
 * Sets or clears the map's indoor state listener. A null listener sends a null interface and
 * builds no adapter.
 */
internal object SetIndoorStateListener : (GoogleMap, IndoorStateListener?) -> Unit {
    override fun invoke(map: GoogleMap, listener: IndoorStateListener?) {
        val delegate = map.a
        try {
            // Transaction 45 registers the indoor state listener, or clears it with null.
            if (listener == null) {
                val parcel = delegate.W()
                ParcelWriter.writeInterface(parcel, null)
                delegate.Y(parcel, 45)
            } else {
                val adapter = p_2(map, listener)
                val parcel = delegate.W()
                ParcelWriter.writeInterface(parcel, adapter)
                delegate.Y(parcel, 45)
            }
        } catch (e: RemoteException) {
            // Any RemoteException from either branch is rethrown as RuntimeRemoteException, so
            // callers never see a silent failure.
            throw RuntimeRemoteException(e)
        }
    }
}
