/*
 * Lets the user place a saved location on a Google map, through the map's listeners, a search
 * result or the current-location entry in the places list. Every path writes the same fields:
 * selectedCoordinates, address, positionSelectedByUser and userDraggedOnMap. moveMarker turns them
 * into marker and camera moves, and reverseGeocode stores an address in the shared view model's
 * Map state. onViewCreated restores those fields from the saved bundle and registers the observers
 * before it requests the map. onMapReady then seeds the selection from the last known device
 * location. Searches run in SearchViewModel, and their results come back through searchStateView.
 */
package net.dalnora.app.ui.savedlocations.addedit

import app.savedlocations.list.SavedLocationAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.devicedetail.HiltFragmentBase
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import common.isValid
import dagger.hilt.android.AndroidEntryPoint
import app.divider.DividerDecoration
import app.device4.ScreenHelpers
import androidx.appcompat.content.res.AppCompatResources as DrawableHelpers
import errors.ExitReason
import geocoding.AddressService as AndroidGeocoder
import geocoding.getPlaceName
import insets.doOnApplyInsets
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import geo.Coordinates
import app.device4.toLatLng
import net.dalnora.app.databinding.FragmentSavedLocationOnMapBinding
import places.CurrentLocationPlace
import savedlocation.SavedLocation
import domain.place.Place
import app.dalnora.ui3.DalnoraCallbackAdapter as GetLastKnownLocation
import location.StateHolder
import ringing.RingYourPhoneState
import app.logging.Logger2
import localization.currentLocale
import app.viewbinding.viewBinding
import app.search.listener.SearchViewCollapsed

@AndroidEntryPoint
class SavedLocationOnMapFragment : HiltFragmentBase(11), OnMapReadyCallback {

    internal val binding by viewBinding(FragmentSavedLocationOnMapBinding::bind)

    /**
     * Scoped to the activity, so the add/edit state outlives this fragment and is shared with the
     * other steps.
     */
    internal val savedLocationViewModel by activityViewModels<SavedLocationViewModel>()

    /**
     * Scoped to this fragment; the search state and searchJob live here.
     */
    internal val searchViewModel by viewModels<SearchViewModel>()

    @Inject
    lateinit var screenViewTracker: t0_2

    @Inject
    lateinit var geocoder: AndroidGeocoder

    @Inject
    lateinit var getLastKnownLocation: GetLastKnownLocation

    /**
     * Assigned in onViewCreated; animateBottomSheet and setPlaces need it, so they must not run
     * before the view is created.
     */
    lateinit var placesAdapter: SavedLocationAdapter

    /**
     * The current-location entry is handled at once with lastKnownCoordinates. Any other place
     * first needs its details, which arrive as SearchPlaceSelected and go through the same marker
     * and geocoding steps in the searchStateView observer.
     */
    private val onPlaceSelected: (Place) -> Unit = { place ->
        binding.searchView.setExpanded(false)
        if (place.id == CurrentLocationPlace.id) {
            address = place.address
            positionSelectedByUser = true
            moveMarker(lastKnownCoordinates, true)
            reverseGeocode(lastKnownCoordinates, false)
        } else {
            // Stored as searchJob so that resetSearch can cancel a details lookup that is still
            // running; the job lives in the view model scope, not the view.
            searchViewModel.searchJob = searchViewModel.viewModelScope.launch {
                val details = searchViewModel.placeDetailsSource.getPlaceDetails(place.id)
                searchViewModel.searchState.value = SearchPlaceSelected(details.address, details.locationCoordinates)
            }
        }
    }

    /**
     * Null until onMapReady and again after onDestroyView; each map call uses ?. so calls made
     * without a map do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Start value until a bundle, the device location or the user sets it; updateUi only moves the
     * marker when isValid() accepts it.
     */
    internal var selectedCoordinates = Coordinates(0.0, 0.0)
    private var marker: Marker? = null
    internal var address: String? = null
    internal var placeName: String? = null
    /**
     * Once true, onMapReady neither replaces selectedCoordinates with the device location nor
     * moves the marker there. Edit mode, a chosen search result and the current-location entry all
     * set it.
     */
    internal var positionSelectedByUser = false
    @JvmField
    internal var userDraggedOnMap = false
    /**
     * Filled in onMapReady; the current-location entry is only listed (setPlaces) and used
     * (onPlaceSelected) through this value.
     */
    internal var lastKnownCoordinates = Coordinates(0.0, 0.0)
    /**
     * True while an animated camera move runs; non-animated moveMarker calls return early
     * meanwhile so they don't cut the animation short.
     */
    private var isCameraAnimating = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle. When the search is expanded, back only collapses it.
        // Otherwise the callback disables itself before re-dispatching, so the press reaches the
        // next handler instead of this one again.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (binding.searchView.expanded) {
                binding.searchView.setExpanded(false)
            } else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        marker = null
        // A new view must not start with non-animated marker moves blocked by a flag left over
        // from the old map.
        isCameraAnimating = false
    }

    override fun onDestroy() {
        super.onDestroy()
        googleMap = null
        marker = null
    }

    /**
     * The keys must match the reads in onViewCreated. searchViewExpanded is only written while the
     * fragment is visible; without it, getBoolean yields false on restore, so the search starts
     * collapsed. placeName and lastKnownCoordinates aren't saved, because onMapReady computes them
     * again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putDouble("lat", selectedCoordinates.latitude)
        outState.putDouble("lng", selectedCoordinates.longitude)
        outState.putString("address", address)
        if (isVisible) {
            outState.putBoolean("searchViewExpanded", binding.searchView.expanded)
        }
        outState.putBoolean("isPositionSelectedByUser", positionSelectedByUser)
        outState.putBoolean("isUserDraggedOnMap", userDraggedOnMap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "SavedLocationOnMap")
        // Restored before any listener or observer runs, so the first updateUi already sees the
        // user's earlier choice.
        savedInstanceState?.let {
            selectedCoordinates = Coordinates(it.getDouble("lat"), it.getDouble("lng"))
            address = it.getString("address")
            positionSelectedByUser = it.getBoolean("isPositionSelectedByUser")
            userDraggedOnMap = it.getBoolean("isUserDraggedOnMap")
        }

        bindToolbar(binding.toolbar)

        // The toolbar takes the top inset as padding, the action button is lifted by the bottom
        // inset, and the list gets the bottom inset plus a normal margin.
        binding.toolbar.doOnApplyInsets { toolbar, insets ->
            toolbar.updatePadding(top = insets.top)
        }

        binding.actionButton.doOnApplyInsets { button, insets ->
            button.translationY = -insets.bottom.toFloat()
        }

        binding.placesList.doOnApplyInsets { list, insets ->
            list.updatePadding(
                bottom = insets.bottom + resources.getDimensionPixelSize(R.dimen.layout_margin_normal)
            )
        }

        placesAdapter = SavedLocationAdapter(AddOrEditEventHandler(this, 0))

        binding.placesList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = placesAdapter
            addItemDecoration(DividerDecoration(requireContext()))
        }

        // The map's confirm action (SavedLocationClickListener's map kind): edit mode moves the saved location, add
        // mode leaves the Map state for Name, passing its savedLocation unchanged, and opens the name step.
        binding.actionButton.setOnClickListener(SavedLocationClickListener(this, 2))

        // Expanding and collapsing move the search view and the list; collapsing resets the search, and each new
        // query starts a search (AddOrEditEventHandler kind 1).
        val searchViewState = AddOrEditEventHandler(this, 1)
        binding.searchView.setOnSearchViewState { state -> searchViewState(state); Unit }

        binding.placesList.setOnTouchListener(HideKeyboardOnTouchListener(this))

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // The screen state (AddOrEditEventHandler kind 2): the stored location, the reverse-geocoded address, errors.
        val screenState = AddOrEditEventHandler(this, 2)
        // Observing with viewLifecycleOwner drops the observers when the view goes, so they never
        // touch a dead binding.
        savedLocationViewModel.stateLiveData.observe(viewLifecycleOwner) { state -> screenState(state) }

        searchViewModel.searchStateView.observe(viewLifecycleOwner) { searchState ->
            when (searchState) {
                is SearchPlacesLoaded -> setPlaces(searchState.places)
                is SearchPlaceSelected -> {
                    // The indicator is hidden again by updateUi or by showSearchError.
                    setLoadingVisible(true)
                    address = searchState.address
                    positionSelectedByUser = true
                    moveMarker(searchState.locationCoordinates, true)
                    reverseGeocode(searchState.locationCoordinates, false)
                }
                is SearchPlaceError -> showSearchError(searchState.reason == ExitReason.FAILED_NETWORK)
                else -> Unit
            }
        }

        // Edit mode counts as a user choice, so onMapReady keeps the stored position instead of
        // jumping to the device location.
        if (savedLocationViewModel.isEdit) {
            positionSelectedByUser = true
        }

        if (savedInstanceState != null) {
            // Done last, after the search view's state listener is set.
            binding.searchView.setExpanded(savedInstanceState.getBoolean("searchViewExpanded"))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Removes whatever was drawn on the map before this fragment takes it.
        googleMap.clear()

        this.googleMap = googleMap
        // Bottom padding keeps the map's controls and centre clear of the bottom inset.
        binding.mapContainer.doOnApplyInsets { _, insets ->
            googleMap.setPadding(0, 0, 0, insets.bottom)
        }

        val lastLocation = ((getLastKnownLocation.target as StateHolder).state as RingYourPhoneState).lastKnownLocation
        if (lastLocation != null) {
            val coordinates = lastLocation.coordinates
            lastKnownCoordinates = coordinates
            // Only a fresh add with no user choice adopts the device location. For example, on a
            // new add screen with a known location, the selection becomes that point and the
            // marker jumps there without animation. In edit mode the stored coordinates stay
            // selected.
            if (!positionSelectedByUser && !savedLocationViewModel.isEdit) {
                selectedCoordinates = coordinates
            }
            // Always passes true as updateAddressIsNull, whatever the selection.
            reverseGeocode(coordinates, true)

            if (!positionSelectedByUser) {
                moveMarker(coordinates, false)
            }
        }

        // Resolves the name shown for the current location entry in the places list
        lifecycleScope.launch {
            placeName = lastLocation?.let {
                geocoder.getPlaceName(it.coordinates, requireContext().currentLocale)
            }
        }

        // Applies the restored or seeded selection to the marker, search text and action button.
        updateUi(savedLocationViewModel.currentSavedLocation())

        try {
            val mapStyle = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style)
            googleMap.setMapStyle(mapStyle)
        } catch (e: Resources.NotFoundException) {
            if (Logger2.isLoggable(Log.ERROR)) {
                Logger2.log(Log.ERROR, "Google map style not found.", e)
            }
        }

        googleMap.setOnMapClickListener(MapClickListener(this))

        googleMap.setOnCameraMoveStartedListener(FlagSettingListener(this))
    }

    internal fun moveMarker(coordinate: Coordinates, animate: Boolean) {
        // An animated call stops any running animation and takes over. A plain call is dropped
        // while an animation runs, so the animated target wins.
        if (animate) {
            googleMap?.stopAnimation()
        } else if (isCameraAnimating) {
            return
        }

        val position = coordinate.toLatLng()

        // The marker is created once and moved afterwards. If creation fails, the error is logged,
        // marker stays null and no camera move follows.
        val currentMarker = marker
        if (currentMarker != null) {
            currentMarker.position = position
        } else {
            try {
                // A missing drawable throws here and is caught by the catch below like any other
                // creation error.
                val drawable = DrawableHelpers.getDrawable(requireContext(), R.drawable.ic_map_marker_saved_location)!!
                marker = googleMap?.addMarker(
                    MarkerOptions()
                        .icon(g4_2.F(drawable.toBitmap()))
                        .position(position)
                )
            } catch (e: Exception) {
                if (Logger2.isLoggable(Log.ERROR)) {
                    Logger2.log(Log.ERROR, "Something went wrong when creating Marker.", e)
                }
            }
        }

        // The camera zooms to level 16 on the marker, unless the user has dragged the map.
        marker?.position?.let {
            if (!userDraggedOnMap) {
                val cameraUpdate = CameraUpdates.newLatLngZoom(it, 16f)
                if (animate) {
                    isCameraAnimating = true
                    googleMap?.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            isCameraAnimating = false
                        }

                        override fun onCancel() {
                            isCameraAnimating = false
                        }
                    })
                } else {
                    googleMap?.moveCamera(cameraUpdate)
                }
            }
        }
    }

    internal fun reverseGeocode(locationCoordinates: Coordinates, updateAddressIsNull: Boolean) {
        // The locale is read now, while the context is available; the coroutine runs in the view
        // model scope, so it can finish after the view is gone.
        val viewModel = savedLocationViewModel
        val locale = requireContext().currentLocale
        viewModel.viewModelScope.launch {
            val result = viewModel.geocoderSource.reverseGeocode(locationCoordinates, locale, updateAddressIsNull)
            val state = viewModel.stateLiveData.value
            // The result is kept only if the state is still Map; copy keeps savedLocation and
            // error. A result arriving after the screen moved on to Name is dropped.
            if (state is Map) {
                viewModel.stateMediator.value = state.copy(reverseGeocodingResult = result)
            }
        }
    }

    /**
     * Hides the loading indicator so a failed search doesn't leave it spinning, then shows an
     * alert tagged TAG_ERROR.
     */
    private fun showSearchError(failedNetwork: Boolean) {
        val message = if (failedNetwork) R.string.ActionSheet_FailedNetworkMessage else R.string.ActionSheet_OfflineMessage
        setLoadingVisible(false)
        val context = requireContext()
        ScreenHelpers.alert(context, null, getString(message)).show(parentFragmentManager, TAG_ERROR)
    }

    /** A move the server refused shows the failed-network message; a failed search shows the offline one. */
    internal fun showError(showSaveError: Boolean) = showSearchError(failedNetwork = showSaveError)

    internal fun updateUi(savedLocation: SavedLocation?) {
        // Before onMapReady, googleMap is null and the marker is placed later by onMapReady
        // itself.
        if (googleMap != null && selectedCoordinates.isValid()) {
            moveMarker(selectedCoordinates, false)
        }

        address?.let {
            // While the search is expanded the user's query is left untouched.
            if (!binding.searchView.expanded) {
                binding.searchView.setText(it)
            }
        }

        binding.actionButton.setText(if (savedLocationViewModel.isEdit) R.string.Action_Set else R.string.Action_Continue)

        // locationChanged is true only in edit mode with a differing position or address.
        // updateAddress is true whenever a valid point has an address. For example, when editing
        // an unmoved location at A with address "x", locationChanged is false but updateAddress is
        // true, so the button still shows. In add mode savedLocation is null and only
        // updateAddress counts.
        val locationChanged = savedLocation != null &&
            (savedLocation.coordinates != selectedCoordinates || savedLocation.address != address)
        val updateAddress = selectedCoordinates.isValid() && address != null
        binding.actionButton.isVisible = locationChanged || updateAddress
        setLoadingVisible(false)
    }

    internal fun setLoadingVisible(visible: Boolean) {
        // Calls show or hide only when the indicator's shown state differs.
        if (visible && !binding.progressIndicator.isShown) {
            binding.progressIndicator.show()
        } else if (!visible && binding.progressIndicator.isShown) {
            binding.progressIndicator.hide()
        }
    }

    internal fun animateBottomSheet(expand: Boolean) {
        // Expanding slides the list from the root's height up to just below the search view;
        // collapsing slides it from the toolbar's bottom down to the root's bottom.
        val startEndPair: Pair<Int, Int> = when {
            expand -> {
                // An empty adapter is filled first, so the current-location entry appears even
                // before any search.
                if (placesAdapter.itemCount == 0) {
                    setPlaces(emptyList())
                }

                val rootHeight = binding.root.measuredHeight
                val searchViewBottom = binding.searchView.measuredHeight
                // The search view's measured height is used as its bottom edge. For example, a
                // root of 2000 px, a search view of 150 px and a 16 px margin animate y from 2000
                // to 166.
                val listTop = searchViewBottom + resources.getDimensionPixelSize(
                    R.dimen.layout_margin_normal
                )

                Pair(rootHeight, listTop)
            }
            else -> Pair(binding.toolbar.bottom, binding.root.bottom)
        }

        val start = startEndPair.first
        val end = startEndPair.second

        val anim = ObjectAnimator.ofFloat(
            binding.placesList,
            "y",
            start.toFloat(),
            end.toFloat()
        )
        anim.duration = ANIMATION_DURATION.inWholeMilliseconds
        // The list becomes visible as expansion starts and GONE only after collapse ends, so it
        // stays visible while it moves.
        if (expand) {
            anim.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        binding.placesList.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            anim.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.placesList.visibility = View.GONE
                    }
                }
            )
        }

        anim.start()
    }

    internal fun setPlaces(places: List<Place>) {
        // Copied so the current-location entry can be prepended without changing the caller's
        // list. For example, 3 results plus a known placeName make 4 items, with the current
        // location first.
        val items = places.toMutableList()
        if (!placeName.isNullOrEmpty() && lastKnownCoordinates.isValid()) {
            items.add(0, Place(CurrentLocationPlace.id, placeName!!))
        }

        placesAdapter.submitList(items as List<Any>)
    }

    companion object {
        /**
         * Length of the places-list slide in animateBottomSheet.
         */
        internal val ANIMATION_DURATION = 250.milliseconds
        private val PLACES_LIMIT: Long = 5
        private const val TAG_ERROR = "saved_location_error"
    }

    /**
     * Goes back as a system back press would; the callers first disable their own back callback,
     * so the press reaches the activity (which leaves the screen).
     */
    fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
