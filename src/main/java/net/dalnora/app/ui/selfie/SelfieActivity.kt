package net.dalnora.app.ui.selfie

import permissions.PermissionRequester as PermissionsRequester
import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.dalnora.info.ConnectionState
import app.binding.PrimaryFragmentsBinding
import app.window.WindowUtils
import app.compose.view.ConfirmationDialog as ComposeDialogFragment
import app.dalnora.DalnoraUi
import app.sharecode.BaseInjectedActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.dalnora.app.permission.PermissionResult
import net.dalnora.domain.dalnora.DalnoraId
import app.ui.viewmodel.TrackerMapViewModel as DalnoraMapViewModel
import app.selfie.SelteZoFragment
import app.lifecycle3.AppLifecycleObserver as AppStateMonitor
import app.ui.viewmodel.connect
import app.ui.viewmodel.SelfieConnectionAction
import app.dalnora.events.ShakeAndFindEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfieActivity : BaseInjectedActivity(4) {
	@Inject
	lateinit var appStateMonitor: AppStateMonitor
	internal var cameraStarted = false
	internal var cameraSession: ConnectionState? = null

	internal val viewModel: DalnoraMapViewModel by viewModels()

	/**
	 * Throws IllegalStateException on first access if the intent lacks "dalnora_id". onCreate
	 * reads it when launching connect.
	 */
	private val dalnoraId: DalnoraId by lazy {
		checkNotNull(intent.getParcelableExtra<DalnoraId>("dalnora_id"))
	}
	internal val binding by lazy(LazyThreadSafetyMode.NONE) {
		PrimaryFragmentsBinding.inflate(layoutInflater)
	}
	/** The camera screen, once shown. */
	internal val camera: SelteZoFragment?
		get() = supportFragmentManager.findFragmentById(binding.secondFragment.id) as? SelteZoFragment

	private val permissionsRequester =
		PermissionsRequester(this, REQUIRED_PERMISSIONS, ::handleRequiredPermissionsResult)

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.firstFragment)

		viewModel.viewEvent.observe(this) { messageRes ->
			showSnackbar(messageRes, dismissable = true)
		}

		// The selected Dalnora's connection shows the intro, the camera or the "connection lost" dialog; observed
		// first, so it sees each state before the observer below stores it.
		@Suppress("UNCHECKED_CAST")
		(viewModel.selectedTrackerLive as androidx.lifecycle.LiveData<Any?>).observe(this) { connectionAction(it) }

		// Keeps only the latest state. onStop clears it, so the first state observed after a
		// restart is stored again.
		viewModel.viewState.observe(this) { connectionState ->
			if (connectionState != cameraSession) {
				cameraSession = connectionState
			}
		}

		viewModel.viewModelScope.launch { viewModel.connect(dalnoraId) }

		supportFragmentManager.setFragmentResultListener(
			"no_connection_dialog",
			this
		) { _, _ ->
			updateNoConnectionDialog()
		}
	}

	/**
	 * Any denied required permission closes the screen.
	 */
	private fun handleRequiredPermissionsResult(result: PermissionResult) {
		if (!result.isGranted) {
			finish()
		} else {
			startCamera()
		}
	}

	private val connectionAction = SelfieConnectionAction(this, 1)

	/**
	 * The intro's "start camera": the permissions are asked for while any is missing; with them, the Dalnora's
	 * connection is handled again past the intro (the camera, or the "connection lost" dialog).
	 */
	internal fun startCamera() {
		if (!REQUIRED_PERMISSIONS.all { app.permission3.isPermissionGranted(this, it) }) {
			permissionsRequester.request()
			return
		}
		cameraStarted = true
		cameraSession = null
		connectionAction(viewModel.selectedTrackerLive.value)
	}

	fun updateNoConnectionDialog() {
		// The camera fragment is added only if the container does not already hold one, so
		// repeated dialog results never stack fragments.
		if (supportFragmentManager.findFragmentById(
				binding.secondFragment.id
			) !is SelteZoFragment
		) {
			val args = bundleOf("args_dalnora_id" to dalnoraId)

			supportFragmentManager.beginTransaction().add(
				binding.secondFragment.id,
				SelteZoFragment().apply { arguments = args },
				null
			).commit()
		}

		// System bars are hidden only when the dialog was actually showing under this tag.
		val f = supportFragmentManager.findFragmentByTag("no_connection_dialog")
		if (f is ComposeDialogFragment) {
			f.dismiss()

			WindowUtils.hideSystemBars(this)
		}
	}

	private fun showSnackbar(message: Int, dismissable: Boolean) {
		val snackbar = DalnoraUi.makeSnackbar(
			binding.firstFragment,
			message
		)
		// A dismissable snackbar finishes the activity once it is dismissed. onCreate always
		// passes true, so every view event ends this screen.
		if (dismissable) {
			snackbar.addCallback(object : com.google.android.material.snackbar.Snackbar.Callback() {
				override fun onDismissed(transientBottomBar: com.google.android.material.snackbar.Snackbar?, event: Int) {
					finish()
				}
			})
		}
		snackbar.show()
	}

	private val captureAction = SelfieConnectionAction(this, 0)

	/** The Dalnora's button pressed in selfie mode (the event bus BaseActivity registers with): the camera takes a photo. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onShakeAndFind(event: ShakeAndFindEvent) {
		if (event.dalnoraId == dalnoraId) captureAction(event)
	}

	override fun onStop() {
		super.onStop()
		cameraSession = null
	}

	companion object {
		/**
		 * From Q onward only CAMERA is requested. Below Q, WRITE_EXTERNAL_STORAGE is required as
		 * well.
		 */
		val REQUIRED_PERMISSIONS: Array<String> =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				arrayOf(Manifest.permission.CAMERA)
			} else {
				arrayOf(
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				)
			}
	}
}
