package app.map.cluster

import android.view.View
import app.ui.func.UnaryFunction

/**
 * The cluster circle view's listeners; [kind] picks one. Kind 0, an item of the circle was tapped
 * (the tapped view, tagged with its MapViewMarker): the item opens through the marker click
 * callback and the circle hides. Kind 1, the circle's visibility changed (true when shown): once
 * it is hidden the markers show again and the map takes gestures again.
 */
class ClusterCircleListener(private val controller: ClusterMapController, private val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val marker = (arg as View).tag as? MapViewMarker
                if (marker != null) {
                    controller.markerClickCallback?.invoke(marker.id)
                }
                controller.hideClusterView()
            }
            1 -> if (arg == false) controller.showAllMarkers()
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
