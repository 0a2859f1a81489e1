package events

import app.map.cluster.ClusterMapController
import com.google.android.gms.maps.GoogleMap

/**
 * The map's camera idle listener; [kind] picks the job. Kind 1 (set by ClusterMapController.onMapReady):
 * when the camera stops, the cluster manager re-clusters the markers for the new zoom, and the
 * selected item is kept in view.
 */
class MapEventListener(private val owner: Any?, private val kind: Int) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        when (kind) {
            1 -> {
                val controller = owner as ClusterMapController
                controller.clusterManager.onCameraIdle()
                controller.checkSelectedVisibility()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
