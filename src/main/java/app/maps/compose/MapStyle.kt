package app.maps.compose

import com.google.android.gms.maps.GoogleMap

/**
 * The kind of map tiles shown; value is the GoogleMap.MAP_TYPE_* constant passed to
 * GoogleMap.setMapType.
 */
enum class MapStyle(val value: Int) {
    NONE(GoogleMap.MAP_TYPE_NONE),
    NORMAL(GoogleMap.MAP_TYPE_NORMAL),
    SATELLITE(GoogleMap.MAP_TYPE_SATELLITE),
    TERRAIN(GoogleMap.MAP_TYPE_TERRAIN),
    HYBRID(GoogleMap.MAP_TYPE_HYBRID),
}
