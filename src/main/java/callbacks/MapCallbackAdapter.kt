package callbacks

import app.map.cluster.ClusterMapController
import com.google.android.gms.maps.GoogleMap

/**
 * The map's loaded callback; [kind] picks the job. Kind 28 (set by ClusterMapController.onMapReady):
 * once the map is laid out and its tiles are loaded, the markers are fitted into view.
 */
class MapCallbackAdapter(private val owner: Any?, private val kind: Int) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        when (kind) {
            28 -> (owner as ClusterMapController).updateZoomAndExtend2()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
