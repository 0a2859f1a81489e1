/*
 * Registers a GoogleMap click listener, or clears it when given null, through an object that acts
 * as a function.
 */
package app.maps.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener as MapClickListener

internal object SetMapClickListener : (GoogleMap, MapClickListener?) -> Unit {
    override fun invoke(map: GoogleMap, listener: MapClickListener?) {
        map.setOnMapClickListener(listener)
    }
}
