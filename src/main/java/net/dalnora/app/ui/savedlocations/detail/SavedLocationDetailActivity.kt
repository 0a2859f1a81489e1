/*
 * Shows one saved location: its name and address in text views and its position as a marker on a
 * map, centered by an animated camera move. Fields are injected once by the context-available
 * listener, which runs inside super.onCreate, so they are ready before the body of onCreate uses
 * them. onCreate hands the requested id to the view model, observes its location data and asks the
 * map fragment for the map asynchronously. Because the data can arrive before the map does,
 * showLocation fills the text right away and leaves the marker for later. When the map is ready,
 * onMapReady re-reads the current NormalState and calls showLocation again.
 */
package net.dalnora.app.ui.savedlocations.detail

import android.content.res.Resources
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.t0_2 as ScreenViewTracker
import app.async2.PaddingInsetsLambda
import app.binding.SavedLocationDetailBinding
import app.window.attachInsetsListener
import androidx.activity.addCallback
import app.device4.toLatLng
import app.devicesettings.ForwardingObserver
import app.logging.Logger
import app.sync4.DispatchingCallback
import app.permissions.ui.SwitchAction
import app.transition.BaseActivity
import app.ui.util.getIconDrawable
import net.dalnora.app.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation
import savedlocationdetail.DetailClickListener
import locationdetail.DetailEventHandler
import savedlocationdetail.DetailViewModel
import locationdetail.NormalState

@AndroidEntryPoint
class SavedLocationDetailActivity : BaseActivity(), OnMapReadyCallback, GeneratedComponentOwner {
	@Volatile
	private var componentManager: ComponentManager? = null
	private val lock = Any()
	private var injected = false

	/** The fields are injected when a context is first available, during super.onCreate. */
	init {
		// The flag is checked again inside the lock, so concurrent callbacks inject only once.
		addOnContextAvailableListener {
			if (!injected) {
				synchronized(lock) {
					if (!injected) {
						((application as MainApplication).component as AppComponent).injectSavedLocationDetailActivity(this)
						injected = true
					}
				}
			}
		}
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

	/**
	 * The manager is created at most once, under the same lock as injection, and every later call
	 * reuses it.
	 */
	override fun generatedComponent(): Any {
		if (componentManager == null) {
			synchronized(lock) {
				if (componentManager == null) componentManager = ComponentManager(this)
			}
		}
		return componentManager!!.component()
	}

	@Inject
	internal lateinit var screenViewTracker: ScreenViewTracker

	/**
	 * The lazy has no synchronization; its first access is setContentView in onCreate.
	 */
	internal val binding by lazy(LazyThreadSafetyMode.NONE) {
		SavedLocationDetailBinding.inflate(layoutInflater)
	}

	internal val viewModel: DetailViewModel by viewModels()
	private lateinit var googleMap: GoogleMap
	private lateinit var savedLocationPositionMarker: Marker

	/**
	 * This is evaluated on first use in onCreate and then cached for the activity's lifetime.
	 */
	private val requestedLocationId: SavedLocationId by lazy {
		SwitchAction(this, 1).invoke() as SavedLocationId
	}

	fun setLoading(isLoading: Boolean) = when (isLoading) {
		true -> binding.loadingView.show()
		false -> binding.loadingView.hide()
	}

	/**
	 * The text views are always updated. The map part runs only once onMapReady has stored the
	 * map; before that, this returns early and onMapReady calls it again.
	 */
	fun showLocation(savedLocation: SavedLocation) {
		// A null name shows as an empty title and value.
		val name = savedLocation.name ?: ""
		binding.toolbar.title = name
		binding.nameView.value = name

		binding.addressView.value =
			if (savedLocation.address.isBlank()) getString(R.string.Status_AddressUnknown) else savedLocation.address

		if (!::googleMap.isInitialized) {
			return
		}

		val coordinates = savedLocation.coordinates

		// Each later call moves the existing marker instead of adding a second one.
		if (::savedLocationPositionMarker.isInitialized) {
			savedLocationPositionMarker.position = coordinates.toLatLng()
		}
		else {
			// A null drawable or a null addMarker result makes !! throw, and the exception is
			// caught below. The method then returns without moving the camera, and the marker
			// stays uninitialized, so the next call tries again.
			try {
				val drawable = getIconDrawable(this, R.drawable.ic_map_marker_saved_location)!!
				savedLocationPositionMarker = googleMap.addMarker(
					MarkerOptions()
						.icon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
						.position(coordinates.toLatLng())
				)!!
			}
			catch (exception: Exception) {
				Logger.e("Something went wrong when creating Marker.", exception)
				return
			}
		}

		// In either branch the marker's position equals coordinates, so the camera centers on the
		// location at zoom 16.
		val zoomLevel = 16f
		googleMap.animateCamera(
			CameraUpdateFactory.newLatLngZoom(
				savedLocationPositionMarker.position,
				zoomLevel
			)
		)
	}

	override fun onMapReady(googleMap: GoogleMap) {
		googleMap.clear()
		this.googleMap = googleMap

		// A missing style resource is only logged, and the map keeps its default look.
		try {
			googleMap.setMapStyle(
				MapStyleOptions.loadRawResourceStyle(
					this,
					R.raw.google_map_style
				)
			)
		}
		catch (e: Resources.NotFoundException) {
			Logger.e(
				"Google map style not found.",
				e
			)
		}

		// Only a NormalState carries a location. Any other state, or no value yet, leaves the map
		// empty until the observer delivers data.
		val savedLocation = (
			viewModel.locationLiveData.value as? NormalState
			)?.savedLocation

		savedLocation?.run {
			showLocation(this)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		screenViewTracker.a(this, "SavedLocationDetail")

		binding.toolbar.inflateMenu(R.menu.menu_saved_location_detail)
		setUpNavigationAsBack()

		// Hands the requested id to the view model, whose locationLiveData is observed below.
		viewModel.selectedLocationId.value = requestedLocationId

		binding.toolbar.attachInsetsListener(PaddingInsetsLambda(13))
		binding.root.attachInsetsListener(PaddingInsetsLambda(14))

		with(viewModel.locationLiveData) {
			observe(
				this@SavedLocationDetailActivity,
				ForwardingObserver(11, DetailEventHandler(this@SavedLocationDetailActivity, 1))
			)
		}

		with(binding) {
			nameView.setOnClickListener(
				DetailClickListener(this@SavedLocationDetailActivity, 0)
			)
			addressView.setOnClickListener(DetailClickListener(this@SavedLocationDetailActivity, 1))
		}

		with(binding) {
			toolbar.setOnMenuItemClickListener(DispatchingCallback(this@SavedLocationDetailActivity, 1))
		}

		(supportFragmentManager.findFragmentById(
			R.id.map
		) as SupportMapFragment).getMapAsync(this)

		// Registering an enabled callback intercepts back presses, so they go to this handler
		// rather than the default back behaviour.
		onBackPressedDispatcher.addCallback(this) { DetailEventHandler(this@SavedLocationDetailActivity, 0).invoke(this) }
	}
}
