/*
 * Builds the map markers for the current item list and reuses icon bitmaps from the previous build
 * where it can. Each item is first matched by id against the earlier item data, then against the
 * earlier markers. A full match keeps the old bitmaps and redraws them only when the colour or
 * icon changed. On this reuse path, items without a resolved location are dropped from the result.
 */
package app.map.cluster

import app.async2.CallbackAdapter
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import app.device3.DeviceInfo
import deviceinfo.DeviceInfoWithIcon
import locations.getItemLocation
import markers.createMarker
import net.dalnora.app.ui.mainscreen.MainScreenActivity

class MarkerBuilder(
        private val items: ArrayList<DeviceInfo>,
        private val existingMarkers: List<DeviceInfo>,
        private val reuseExisting: Boolean,
        private val activity: MainScreenActivity,
        private val iconFactory: MarkerIconFactory,
        private val markerStyle: CallbackAdapter,
        private val previousMarkers: List<MapViewMarker>
) {

    suspend fun createMarkers(): List<MapViewMarker> {
        return items.mapNotNull { item ->
            val existing = existingMarkers.find { it.itemInfo.id == item.itemInfo.id }
            // A true reuseExisting always builds a fresh marker, as does an item with no earlier
            // data.
            val marker = if (reuseExisting || existing == null) {
                createMarker(item, activity, iconFactory, markerStyle)
            } else {
                val existingMarker = previousMarkers.find { it.mapViewMarkerId.itemId == existing.itemInfo.id }
                // Earlier data without a matching earlier marker also gets a fresh marker.
                if (existingMarker == null) {
                    createMarker(item, activity, iconFactory, markerStyle)
                } else {
                    var icon = existingMarker.icon
                    var iconBitmap = existingMarker.markerIcon
                    // when item colour or item icon has changed, render both icons again
                    if (existing is DeviceInfoWithIcon && item is DeviceInfoWithIcon) {
                        val color = item.itemInfo.color
                        if (existing.itemInfo.color != color || existing.icon != item.icon) {
                            icon = z3_2.R(item.icon, activity, x3_2.p(color), null)
                            iconBitmap = iconFactory.renderMarker(activity, icon, x3_2.p(color))
                        }
                    }
                    val location = item.itemInfo.getItemLocation(markerStyle)?.coordinates
                    location?.let {
                        // Id comes from the previous marker; name, color and location come from
                        // the current item.
                        MapViewMarker(existingMarker.mapViewMarkerId, it, item.itemInfo.name, iconBitmap, item.itemInfo.color, icon)
                    }
                }
            }
            marker
        }
    }
}
