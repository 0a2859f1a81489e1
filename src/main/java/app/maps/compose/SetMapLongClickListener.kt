/*
 * Sets a GoogleMap long-click listener, or clears it with null, through an object typed as a
 * function.
 */
package app.maps.compose

import com.google.android.gms.maps.GoogleMap

internal object SetMapLongClickListener : (GoogleMap, GoogleMap.OnMapLongClickListener?) -> Unit {
    override fun invoke(map: GoogleMap, listener: GoogleMap.OnMapLongClickListener?) {
        map.setOnMapLongClickListener(listener)
    }
}
