// Copies of library internals that no code of the program calls, moved out of GoogleMapState.kt; left out of the build.
package app.maps.compose

import android.os.RemoteException
import app.binder.ParcelWriter
import e2.PaddingValuesValue
import app.units.DensityScope
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.device4.p_2

internal class GoogleMapState(
    val map: GoogleMap,
    var cameraPositionState: DeviceState,
    mapStyleJson: String?,
    var density: DensityScope,
    var layoutDirection: LayoutDirection,
    contentPadding: PaddingValuesValue
) : MapLifecycle {

    /**
     * Padding and camera state are applied before the style, and a null style leaves the map's
     * current style in place.
     */
    init {
        MapPaddingUpdater.apply(this, map, contentPadding)
        cameraPositionState.attach(map)
        when (mapStyleJson) {
            null -> {}
            else -> map.h(mapStyleJson)
        }
    }

    override fun setupMap() {
        // Every registration below gets its own MapStateCallback instance.
        map.n(CameraIdleListener(this))
        val delegate = map.a
        // Transactions 98 and 97 register two further camera callbacks.
        try {
            val adapter = p_2(map, MapStateCallback(this))
            val parcel = delegate.W()
            ParcelWriter.writeInterface(parcel, adapter)
            delegate.Y(parcel, 98)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        map.o(MapStateCallback(this))
        try {
            val adapter = p_2(map, MapStateCallback(this), 0.toByte())
            val parcel = delegate.W()
            ParcelWriter.writeInterface(parcel, adapter)
            delegate.Y(parcel, 97)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun onDispose() {
        // Both teardown paths detach the camera state, so it stops tracking this map.
        cameraPositionState.attach(null)
    }

    override fun onRelease() {
        cameraPositionState.attach(null)
    }
}
