/*
 * Renders clustered map markers: a single item shows its own marker bitmap, and a group of two or
 * more shows a count badge that is built once per size and cached. Each marker takes the
 * clustersVisible flag at render time and is anchored at its bottom centre, and item markers carry
 * their MapViewMarker as tag.
 */
package app.map.cluster

import android.graphics.Bitmap
import app.logging.UiHelpers
import com.google.maps.android.clustering.view.DefaultClusterRenderer as BaseClusterRenderer
import net.dalnora.app.R
import com.google.maps.android.clustering.Cluster as MarkerCluster
import com.google.maps.android.clustering.ClusterManager as MarkerClusterManager
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.GoogleMap as MapController
import net.dalnora.app.ui.mainscreen.MainScreenActivity

class MarkerClusterRenderer(val activity: MainScreenActivity, map: MapController, clusterManager: MarkerClusterManager<MapViewMarker>) : BaseClusterRenderer<MapViewMarker>(activity, map, clusterManager) {

    val lazyIconFactory: MarkerIconFactory by lazy { MarkerIconFactory() }

    /**
     * Capacity is one eighth of the maximum heap in KiB; a 256 MiB heap gives 262144 / 8 = 32768.
     */
    val iconCache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    /**
     * The render callbacks below read this flag, so a change reaches markers as they are next
     * rendered.
     */
    var clustersVisible: Boolean = true

    override fun getColor(clusterSize: Int): Int {
        return activity.getColor(R.color.map_marker_cluster)
    }

    override fun onBeforeClusterItemRendered(item: MapViewMarker, options: MarkerOptions) {
        options.icon(g4_2.F(item.markerIcon)).visible(clustersVisible).anchor(0.5f, 1f)
    }

    override fun onBeforeClusterRendered(cluster: MarkerCluster<MapViewMarker>, markerOptions: MarkerOptions) {
        markerOptions.icon(g4_2.F(getClusterIcon(cluster.size))).visible(clustersVisible).anchor(0.5f, 1f)
    }

    override fun onClusterItemRendered(clusterItem: MapViewMarker, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        marker.isVisible = clustersVisible
        marker.tag = clusterItem
    }

    override fun onClusterRendered(cluster: MarkerCluster<MapViewMarker>, marker: Marker) {
        marker.isVisible = clustersVisible
        // After rendering, the icon is set again for the cluster's current size from the same
        // cache.
        marker.setIcon(g4_2.F(getClusterIcon(cluster.size)))
    }

    override fun shouldRenderAsCluster(cluster: MarkerCluster<MapViewMarker>): Boolean {
        return cluster.size > 1
    }

    /**
     * The first request for a size draws a MarkerDrawable with the count as text and wraps it in
     * the marker template with no circle colour. Later requests for that size return the cached
     * bitmap.
     */
    fun getClusterIcon(size: Int): Bitmap {
        var icon = iconCache[size]
        if (icon == null) {
            val markerDrawable = MarkerDrawable(activity, size.toString())
            val bitmap = UiHelpers.drawableToBitmap(markerDrawable, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)

            icon = lazyIconFactory.renderMarker(activity, bitmap, null)
            iconCache.put(size, icon)
        }
        return icon
    }
}
