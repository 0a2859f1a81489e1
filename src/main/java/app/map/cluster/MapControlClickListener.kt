/*
 * Handles clicks on the map control buttons by reaching the main screen activity through the
 * controls' callback and acting on its map. Mode 0 switches the map between hybrid and normal
 * imagery; any other mode toggles the camera flag and then adjusts the camera. Nothing happens
 * when the callback is null.
 */
package app.map.cluster

import android.os.RemoteException
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.map.MapControlsView

class MapControlClickListener (val controls: MapControlsView, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            // The callback is cast to MainScreenActivity, so any other callback type throws
            // ClassCastException.
            0 -> controls.callback?.let { callback ->
                with(callback as MainScreenActivity) {
                    if (map.mapReady) {
                        val googleMap = map.googleMap
                        // Reads the current map type straight from the map delegate
                        val currentMapType = try {
                            // A RemoteException is rethrown
                            // unchecked as RuntimeRemoteException.
                            googleMap.mapType
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                        // Only hybrid goes back to normal; every other type, such as satellite or
                        // terrain, becomes hybrid.
                        val newMapType = if (currentMapType == GoogleMap.MAP_TYPE_HYBRID) {
                            GoogleMap.MAP_TYPE_NORMAL
                        } else {
                            GoogleMap.MAP_TYPE_HYBRID
                        }
                        googleMap.setMapType(newMapType)
                    }
                }
            }
            else -> controls.callback?.let { callback ->
                with(callback as MainScreenActivity) {
                    with (map) {
                        // Offsets are applied first, even when the map is not ready.
                        layoutOffsets?.let { setLayoutOffsets(it) }
                        if (mapReady) {
                            // Both branches flip the flag first; whether an item is selected
                            // decides which method runs after it.
                            if (selectedItemState == null) {
                                shouldUpdateCamera = !shouldUpdateCamera
                                updateZoomAndExtend2()
                            } else {
                                shouldUpdateCamera = !shouldUpdateCamera
                                checkSelectedVisibility()
                            }
                        }
                    }
                }
            }
        }
    }
}
