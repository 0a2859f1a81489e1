/*
 * Drives a Google map that shows the items as clustered markers, one separate marker for the
 * selected item, and an overlay view of item circles that can be hidden with an animation.
 * onMapReady builds the cluster manager and its renderer, wires the click listeners, styles the
 * map and then sets mapReady, which most other methods check before touching the map. selectItem
 * records the selection in selectedItemState, shouldUpdateCamera and lastBounds.
 * updateZoomAndExtend2 uses these fields to fit the camera around all items and the user's last
 * known location. zoomToSelected instead clears the clusters, leaves only the selected marker and
 * zooms to it.
 */
package app.map.cluster

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.res.Resources
import android.os.Looper
import android.os.RemoteException
import android.view.View

import androidx.appcompat.app.d_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.FragmentContainerView

import app.animation.FadeOutAnimatorSet
import app.animation.ScaleOutAnimation

import callbacks.MapCallbackAdapter

import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates

import net.dalnora.app.R

import com.google.maps.android.clustering.ClusterManager as MapClusterManager

import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import conference.GetConferenceModeUseCase

import events.MapEventListener

import java.util.Collections

import kotlin.math.min

import location.StateHolder
import ringing.RingYourPhoneState

import logging.Logger

import com.google.android.gms.maps.GoogleMap as MapInstance
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyListener
import app.device4.toLatLng

import mapstate.CameraStateListener
import app.mainscreen.MainLayoutOffsets
import mapstate.MapReadyCallback

import net.dalnora.app.ui.customviews.CircleView
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView


import app.dalnora.ui3.DalnoraCallbackAdapter as GetLastKnownLocation

import app.core.ValueHolder

class ClusterMapController(
    val activity: MainScreenActivity,
    val clusterView: MapClusterCircleItemsView,
    val getLastKnownLocation: GetLastKnownLocation,
    getConferenceModeUseCase: dagger.Lazy<GetConferenceModeUseCase>,
) : MapReadyListener, MapClusterManager.OnClusterItemClickListener<MapViewMarker>,
    MapClusterManager.OnClusterClickListener<MapViewMarker> {
    /**
     * Padding used when zooming to a tapped cluster, and the fallback top padding when no layout
     * offsets are set.
     */
    val mapBoundsPadding: Int =
        activity.resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
    /**
     * Minimum screen distance, in pixels, the selected marker must keep from the map edges before
     * checkSelectedVisibility re-centres on it.
     */
    val markerEdgeOffset: Int =
        activity.resources.getDimensionPixelSize(R.dimen.map_screen_marker_view_min_edge_offset)

    /**
     * Set only at the end of onMapReady; until then googleMap and clusterManager are
     * uninitialized, so the methods that need the map return early while this is false.
     */
    var mapReady = false

    /**
     * Must be assigned before visibleHeight or updateZoomAndExtend2 run, or the lateinit access
     * throws.
     */
    lateinit var rootView: FragmentContainerView

    lateinit var googleMap: MapInstance

    /**
     * Bounds the camera was last fitted to; a new fit whose centre lies within 15 m of this one is
     * skipped.
     */
    var lastBounds: LatLngBounds? = null
    /**
     * When false, selection and fitting still update markers but leave the camera where it is.
     */
    var shouldUpdateCamera = true

    /**
     * Called once at the end of onMapReady, so it must be set before the map becomes ready.
     */
    lateinit var onMapReadyCallback: MapReadyCallback
    /**
     * Receives the id of a tapped unclustered marker; its return value is ignored.
     */
    var markerClickCallback: ((MapViewMarkerId) -> Any?)? = null
    var cameraListener: CameraStateListener? = null
    var overlayListener: CameraStateListener? = null

    @JvmField
    var layoutOffsets: MainLayoutOffsets? = null

    /**
     * Currently selected item, or null when nothing is selected; while set, showAllMarkers does
     * nothing.
     */
    var selectedItemState: MapViewMarker? = null
    /**
     * Source list both for clustering in showAllMarkers and for the bounds in
     * updateZoomAndExtend2.
     */
    var items: List<MapViewMarker> = emptyList()

    lateinit var clusterManager: MapClusterManager<MapViewMarker>
    lateinit var clusterRenderer: MarkerClusterRenderer
    /**
     * Marker added straight to the map, outside the cluster manager, so clearing cluster items
     * does not remove it.
     */
    var selectedMarker: Marker? = null

    // Message 1 stands for a pending, delayed clear of the selected marker.
    val handler = d_2(this, Looper.getMainLooper(), 2)

    /**
     * When callback is null, all map gestures are re-enabled on the way out; a caller that passes
     * a callback leaves gesture state to itself.
     */
    fun hideClusterView(animate: Boolean = true, callback: (() -> Unit)? = null) {
        if (mapReady) {
            val view = clusterView
            val onHidden: () -> Unit = { callback?.invoke() }
            val binding = view.binding
            if (!animate) {
                view.animatorSet?.cancel()
                view.isHiding = false
                view.visibility = View.GONE
                (binding.centerCircle as CircleView).visibility = View.INVISIBLE
                onHidden()
            } else if (!view.isHiding && !view.isAnimating || view.visibility != View.VISIBLE) {
                val centerCircle: View = binding.centerCircle as CircleView
                val outerCircle: View = binding.outerCircle as CircleView
                if (centerCircle.visibility == View.INVISIBLE) {
                    // A hidden centre circle means there is nothing to animate, so the callback
                    // runs at once.
                    onHidden()
                } else {
                    view.isHiding = true
                    centerCircle.isClickable = false
                    // Each item circle starts one step after the previous one, where a step is 0.3
                    // of the fade delay; the centre circle waits for as many steps as there are
                    // item circles. With 5 children and a 100 ms fade delay, children 4, 3 and 2
                    // start at 0, 30 and 60 ms, and the centre circle starts at 90 ms.
                    val circleDelay = (view.childCount - 2).toLong() *
                        (time.Duration.toMillis(FadeOutAnimatorSet.delayDuration) * 0.3f).toLong()
                    view.isAnimating = true
                    val animators = ArrayList<Animator>()
                    var index = view.childCount - 1
                    var delay = 0L
                    // Fade out the item circles one after another, the last child first.
                    while (1 < index) {
                        val child = view.getChildAt(index)
                        // Clearing the listener stops taps on a circle that is already fading out.
                        child.setOnClickListener(null)
                        val childAnimator = FadeOutAnimatorSet(child).animatorSet
                        childAnimator.startDelay = delay
                        animators.add(childAnimator)
                        delay += (time.Duration.toMillis(FadeOutAnimatorSet.delayDuration) * 0.3f).toInt().toLong()
                        index--
                    }
                    val set = AnimatorSet()
                    set.playTogether(animators)
                    set.addListener(ClusterCircleAnimatorListener(view, 0))
                    set.start()
                    val scaleOut = ScaleOutAnimation(centerCircle, circleDelay).scaleAnimation
                    // onHidden is handed to the centre circle's animation listener instead of
                    // being called here.
                    scaleOut.setAnimationListener(ClusterCircleAnimationListener(view, onHidden))
                    scaleOut.start()
                    outerCircle.visibility = View.INVISIBLE
                    ScaleOutAnimation(outerCircle, 0L).scaleAnimation.start()
                }
            }
            if (callback == null) {
                googleMap.uiSettings.setAllGesturesEnabled(true)
            }
        }
    }

    /**
     * For the same item id, the marker is updated in place, and only the changed fields are set.
     * Bitmap.sameAs compares pixels, so an equal icon is not re-uploaded.
     */
    fun updateMarker(m: MapViewMarker) {
        val marker = selectedMarker
        if (marker != null) {
            if ((marker.tag as MapViewMarker).id == m.id) {

                if (marker.position != m.location.toLatLng()) {
                    marker.position = m.location.toLatLng()
                }

                if (!(marker.tag as MapViewMarker).markerIcon.sameAs(m.markerIcon)) {
                    marker.setIcon(g4_2.F(m.markerIcon))
                }
                marker.tag = m
                return
            }
        }

        if (marker != null) {
            // A delayed clear still pending would remove the new marker, so it is cancelled before
            // the old marker is replaced.
            handler.removeMessages(1)
            marker.remove()
        }

        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the item location.
        val newMarker = googleMap.addMarker(
            MarkerOptions().position(m.location.toLatLng())
                .icon(g4_2.F(m.markerIcon)).anchor(0.5f, 1.0f)
        )
        newMarker?.tag = m
        selectedMarker = newMarker
        if (newMarker == null) {
            // addMarker can return null; the selection is then left empty and only a warning is
            // logged.
            Logger.log(5, null, NullPointerException("The selected marker should not be null."))
        }
    }

    /**
     * Height left for content between the map paddings, for example 2000 - 300 - 500 = 1200;
     * missing offsets count as 0.
     */
    val visibleHeight: Int
        get() {
            val top = layoutOffsets?.mapTopPadding ?: 0
            val bottom = layoutOffsets?.mapBottomPadding ?: 0
            return rootView.height - top - bottom
        }


    fun clearMarker() {
        // Any exception here is logged at level 6 and swallowed rather than thrown.
        try {
            selectedMarker?.remove()
            selectedMarker = null
            // Forces the following fit to move the camera back over all items.
            shouldUpdateCamera = true
            updateZoomAndExtend2()
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Something goes wrong. Probably view is destroyed.", e)
            }
        }
    }

    fun selectItem(item: MapViewMarker?) {
        // A clear that is still pending runs at once rather than being dropped, so the old marker
        // does not outlive a new selection.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1)
            clearMarker()
        }
        // Clearing lastBounds keeps the 15 m check in updateZoomAndExtend2 from skipping the next
        // fit.
        lastBounds = null

        // Re-selecting the same id keeps the current camera flag.
        if (selectedItemState?.id != item?.id) shouldUpdateCamera = true
        selectedItemState = item
        if (item == null) {
            // Deselection removes the marker only after 500 ms; selectItem calls within that time
            // run the clear early.
            handler.sendEmptyMessageDelayed(1, 500)
        }
    }

    fun setLayoutOffsets(layoutOffsets: MainLayoutOffsets) {
        this.layoutOffsets = layoutOffsets
        // Offsets that arrive before the map is ready are only stored; visibleHeight and
        // updateZoomAndExtend2 still read them.
        if (mapReady) updateLayoutPaddings(layoutOffsets)
    }


    private fun updateLayoutPaddings(layoutOffsets: MainLayoutOffsets) {
        googleMap.setPadding(
            0,
            layoutOffsets.mapTopPadding,
            0,
            layoutOffsets.mapBottomPadding
        )
    }

    fun showAllMarkers() {
        // Every guard returns without changing anything: no cluster manager, overlay shown, or an
        // item selected.
        if (!this::clusterManager.isInitialized) return
        if (clusterView.visibility == View.VISIBLE) return
        if (selectedItemState != null) return

        googleMap.uiSettings.setAllGesturesEnabled(true)

        // With no cluster or item markers on the map, the items are reloaded into the algorithm;
        // otherwise the existing markers are simply made visible again.
        if (Collections.unmodifiableCollection(clusterManager.markerCollection.markers).isEmpty() &&
            Collections.unmodifiableCollection(clusterManager.clusterMarkerCollection.markers).isEmpty()
        ) {
            val algorithm = clusterManager.algorithm
            // The unlock sits in finally so that a failing addItems cannot leave the algorithm
            // locked.
            algorithm.lock()
            try {
                algorithm.addItems(items)
            } finally {
                algorithm.unlock()
            }
            clusterManager.cluster()

            return
        }

        for (marker in Collections.unmodifiableCollection(clusterManager.markerCollection.markers)) marker.isVisible = true
        for (marker in Collections.unmodifiableCollection(clusterManager.clusterMarkerCollection.markers)) marker.isVisible = true
    }

    fun updateZoomAndExtend2() {
        // A zero width means the map is not laid out yet, and a bounds update needs a sized map.
        if (!mapReady || clusterView.visibility == View.VISIBLE || rootView.width == 0) return
        // The listener hears the camera flag even when no camera move follows.
        cameraListener?.onCameraUpdateChanged(shouldUpdateCamera)
        showAllMarkers()
        if (!shouldUpdateCamera) return

        // These casts throw if the adapter's target or state is of another type.
        val lastLocation =
            ((getLastKnownLocation.target as StateHolder).state as RingYourPhoneState).lastKnownLocation

        val userLatLng = lastLocation?.coordinates?.toLatLng()

        val bounds = when {
            // LatLngBounds.build needs at least one point, which this branch guarantees; with no
            // items and no location there is nothing to fit.
            items.isNotEmpty() || userLatLng != null -> {
                val builder = LatLngBounds.builder()
                if (userLatLng != null) builder.include(userLatLng)
                items.forEach { builder.include(it.location.toLatLng()) }
                builder.build()
            }
            else -> null
        }


        if (bounds == null) return
        lastBounds?.let {
            val center = it.center
            val newCenter = bounds.center
            // Haversine distance in meters between the previous and the new bounds center.
            val lat1 = Math.toRadians(center.latitude)
            val lng1 = Math.toRadians(center.longitude)
            val lat2 = Math.toRadians(newCenter.latitude)
            val deltaLng = lng1 - Math.toRadians(newCenter.longitude)
            val sinLat = Math.sin((lat1 - lat2) * 0.5)
            val sinLng = Math.sin(deltaLng * 0.5)
            val partial = Math.cos(lat1) * (sinLng * sinLng)
            // 6.371009E06 is the Earth's mean radius in meters, so dist is in meters.
            val dist = Math.asin(Math.sqrt(Math.cos(lat2) * partial + sinLat * sinLat)) * 2 * 6.371009E06
            if (dist < 15.0) return
        }
        lastBounds = bounds
        // The bounds padding is the smallest of a third of the width, a value derived from half
        // the visible height, and the top padding. With a width of 1080 and a top padding of 200,
        // it is at most 200.
        val topPadding = layoutOffsets?.mapTopPadding ?: mapBoundsPadding
        val bottomPadding =
            min(
                min(rootView.width / 3, j1_2.G(visibleHeight / 2.1f)),
                topPadding
            )

        val map = googleMap
        // Resetting first and then capping at zoom 16 stops a fit around one point or close points
        // from zooming in too far.
        map.resetMinMaxZoomPreference()
        map.setMaxZoomPreference(16f)
        try {
            // Failures are logged with the map size and padding instead of being thrown.
            map.animateCamera(CameraUpdates.newLatLngBounds(bounds, bottomPadding), ValueHolder(map, this))
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Crash on updateZoomAndExtend(). Map size width " + rootView.width + ", height " + visibleHeight + ", boundPadding: " + bottomPadding, e)
            }
        }
    }

    fun checkSelectedVisibility() {
        // Only a selected item with camera updates allowed is checked.
        val selectedItem = selectedItemState ?: return
        if (!shouldUpdateCamera) return

        val projection = googleMap.projection
        val selectedPos = projection.toScreenLocation(selectedItem.location.toLatLng())
        val region = projection.visibleRegion
        val topLeft = projection.toScreenLocation(region.farLeft)
        val bottomRight = projection.toScreenLocation(region.nearRight)
        val center = projection.toScreenLocation(region.latLngBounds.center)

        // Horizontal distance to the nearer side edge: width minus x when the marker is right of
        // the centre, otherwise x. For a width of 1080 and x = 1050, the result is 30.
        val diffRight = (bottomRight.x - topLeft.x).let {
            if (selectedPos.x >= center.x) it - selectedPos.x else selectedPos.x
        }

        // Vertical distance to the nearer edge: bottom minus y when the marker is below the
        // centre, otherwise y.
        val diffTop = bottomRight.y.let {
            if (selectedPos.y >= center.y) it - selectedPos.y else selectedPos.y
        }

        // The camera re-centres when either distance is smaller than markerEdgeOffset.
        if (markerEdgeOffset > diffRight || markerEdgeOffset > diffTop) {
            zoomToSelected()
        }
    }

    fun zoomToSelected() {
        if (!mapReady) return
        cameraListener?.onCameraUpdateChanged(shouldUpdateCamera)
        // Removes the zoom cap set by updateZoomAndExtend2, so the zoom to level 16 is not limited
        // by an earlier preference.
        googleMap.resetMinMaxZoomPreference()
        // With no callback, this also re-enables all map gestures.
        hideClusterView(animate = false)

        val currentSelectedItem = selectedItemState ?: return
        updateMarker(currentSelectedItem)

        if (this::clusterManager.isInitialized) {
            val algorithm = clusterManager.algorithm
            algorithm.lock()
            try {
                // Clearing the cluster items leaves only the selected marker on the map;
                // showAllMarkers reloads the items later.
                algorithm.clearItems()
            } finally {
                algorithm.unlock()
            }
            clusterManager.cluster()
        }

        if (shouldUpdateCamera) {
            val position =
                CameraUpdates.newLatLngZoom(currentSelectedItem.location.toLatLng(), 16f)
            val map = googleMap
            // Animates the camera through the map delegate (transaction 5).
            try {
                map.animateCamera(position)
            } catch (e: RemoteException) {
                // The checked RemoteException is rethrown as an unchecked RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun onMapReady(googleMap: MapInstance) {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "On map ready called: $googleMap", null)
        }
        // The map is stored first, because everything below reads this.googleMap.
        this.googleMap = googleMap
        clusterManager = MapClusterManager<MapViewMarker>(activity, googleMap)
        // Animation is turned off on the default renderer before it is replaced.
        clusterManager.renderer.setAnimation(false)

        val renderer = MarkerClusterRenderer(activity, this.googleMap, clusterManager)
        clusterRenderer = renderer

        // Swap in the custom renderer and carry the cluster click listeners over to it.
        val manager = clusterManager
        // setRenderer clears the old renderer's listeners and markers, adds the new renderer and
        // gives it the manager's cluster click listeners.
        manager.renderer = renderer
        manager.cluster()

        val listenerManager = clusterManager
        // Listeners are set on both the manager and its current renderer, so clicks reach this
        // controller whichever one dispatches them.
        listenerManager.setOnClusterItemClickListener(this)
        val currentRenderer = listenerManager.renderer
        currentRenderer.setOnClusterItemClickListener(this)
        listenerManager.setOnClusterClickListener(this)
        currentRenderer.setOnClusterClickListener(this)
        // The cluster manager handles marker taps, which reach onClusterItemClick or
        // onClusterClick.
        this.googleMap.setOnMarkerClickListener(listenerManager)

        // Starts as INVISIBLE, not VISIBLE, so updateZoomAndExtend2 and showAllMarkers are not
        // blocked by it.
        clusterView.visibility = View.INVISIBLE
        clusterView.setOnItemClickListener(ClusterCircleListener(this, 0))
        clusterView.setOnVisibilityChangedListener(ClusterCircleListener(this, 1))

        val map = this.googleMap
        // A fixed starting view at zoom 2 is shown until the first fit moves the camera.
        map.moveCamera(
            CameraUpdates.newLatLngZoom(
                LatLng(
                    46.171878,
                    15.05413
                ), 2f
            )
        )
        map.setOnCameraIdleListener(MapEventListener(this, 1))
        map.setOnMapLoadedCallback(MapCallbackAdapter(this, 28))

        try {
            val success = this.googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    activity, R.raw.google_map_style
                )
            )
            // A style that fails to parse only logs a warning at level 5; a missing resource logs
            // at level 6.
            if (!success && Logger.isLoggable(5)) {
                Logger.log(5, "Google map style parsing failed.", null)
            }
        } catch (e: Resources.NotFoundException) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Google map style not found.", e)
            }
        }

        // Overall zoom limit; updateZoomAndExtend2 lowers it to 16 while it fits, and
        // zoomToSelected resets the preferences again.
        this.googleMap.setMaxZoomPreference(20f)
        this.googleMap.uiSettings.apply {
            setAllGesturesEnabled(true)
            setRotateGesturesEnabled(false)
            setTiltGesturesEnabled(false)
        }

        // mapReady is set before onReady, so methods called from the callback pass their mapReady
        // guards.
        mapReady = true
        onMapReadyCallback.onReady()
    }

    /** A tap on a single (unclustered) marker opens that item through [markerClickCallback]. */
    override fun onClusterItemClick(item: MapViewMarker): Boolean {
        markerClickCallback?.invoke(item.id)
        // Returning true consumes the tap, so the map does not apply its default marker behaviour.
        return true
    }

    /** A tap on a cluster zooms the map to the cluster's items. */
    override fun onClusterClick(cluster: com.google.maps.android.clustering.Cluster<MapViewMarker>): Boolean {
        val bounds = LatLngBounds.builder()
        // The cluster's items set the bounds, and mapBoundsPadding keeps the outermost items away
        // from the edges.
        for (item in cluster.items) bounds.include(item.position)
        googleMap.animateCamera(CameraUpdates.newLatLngBounds(bounds.build(), mapBoundsPadding))
        return true
    }

}
