/*
 * Holds map display settings where callers can set only the style options. Map type and zoom range
 * are fixed, so two instances differ only in their style.
 */
package app.maps.compose

import com.google.android.gms.maps.model.MapStyleOptions
import java.util.Objects

public class MapProperties(
    public val mapStyleOptions: MapStyleOptions? = null
) {
    /**
     * Compares mapType by reference, not with equals; the zoom floats are compared by value.
     */
    public override fun equals(other: Any?): Boolean {
        return other is MapProperties &&
                mapStyleOptions == other.mapStyleOptions &&
                mapType === other.mapType &&
                maxZoomPreference == other.maxZoomPreference &&
                minZoomPreference == other.minZoomPreference
    }

    public override fun hashCode(): Int {
        val a = mapStyleOptions
        val b = mapType
        val c = maxZoomPreference
        val d = minZoomPreference
        val e = false
        // The four false values and the null stand for the fixed flags and camera bounds in
        // toString, in the same order.
        return Objects.hash(
            e,
            e,
            e,
            e,
            null,
            a,
            b,
            c,
            d
        )
    }

    public override fun toString(): String {
        // Building, indoor, location, traffic and bounds values are fixed text here, not fields.
        return "MapProperties(isBuildingEnabled=false, isIndoorEnabled=false, isMyLocationEnabled=" + "false, isTrafficEnabled=false, latLngBoundsForCameraTarget=null" + ", mapStyleOptions=" + mapStyleOptions + ", mapType=" + mapType + ", maxZoomPreference=" + maxZoomPreference + ", minZoomPreference=" + minZoomPreference + ')'
    }

    public val mapType: MapStyle = MapStyle.NORMAL

    /**
     * Zoom is fixed from 3 to 21 and cannot be passed through the constructor.
     */
    public val maxZoomPreference: Float = 21.0f

    public val minZoomPreference: Float = 3.0f
}
