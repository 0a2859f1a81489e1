/*
 * Shows and edits per-device settings for three toggles and a notification-permission prompt,
 * driven by EvroTraViewModel and keyed by the device id taken through chipoloIdExtra. onCreate
 * inflates the layout, observes the view model's state, wires each switch to its cydavex setter
 * and then calls onViewCreated with the id. updateUi reads the current state only when it is
 * Loaded. It derives visibility, enabled and checked values from that state plus two runtime
 * checks. onResume and the permission callback both call it. Field injection runs once, from a
 * context-available listener registered in init.
 */
package net.dalnora.app.ui.evrotra

import app.analytics3.AppEventLogger
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.transition.BaseActivity
import net.dalnora.app.R
import com.bumptech.glide.d_2
import com.google.android.gms.location.b_2
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PreferencesBinding
import extras.chipoloIdExtra
import app.window.attachInsetsListener
import insets.paddingStatusWindowInsets
import insets.paddingWindowInsets
import javax.inject.Inject
import net.dalnora.app.permission.PermissionResult
import net.dalnora.domain.dalnora.DalnoraId
import permissions.PermissionRequester as PermissionRequest
import app.ui.cydavex.Loaded as LoadedState
import app.ui.cydavex.setCydaVexEnabled
import app.ui.cydavex.setCydaVexFlashlightEnabled
import app.ui.cydavex.setShakeAndFindEnabled
import app.ui.cydavex.onStateChanged
import net.dalnora.app.util.AppSettingsOpener
import app.ui.cydavex.EvroTraViewModel
import app.ui.cydavex.EvroTraClickListener
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication

@AndroidEntryPoint
internal class EvroTraSettingsActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Guards both the one-time injection and the lazy creation of componentManager.
     */
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // The outer check skips the lock after the first injection, and the inner check keeps two
        // racing calls from injecting twice.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectEvroTraSettingsActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * Wraps the default factory, and viewModels() below uses this property, so view models are
     * built through the helper.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Creates the ComponentManager at most once, under the lock, and returns its component; the
     * volatile field lets a thread that skips the lock see the instance.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }


    @Inject lateinit var cydaVexEventsLogger: AppEventLogger

    internal var cydaVexFlag: Boolean = false
    /**
     * Evaluated once, on its first access in onCreate, then passed to onViewCreated.
     */
    private val dalnoraId: DalnoraId by lazy { chipoloIdExtra() }
    val viewModel by viewModels<EvroTraViewModel>()

    /**
     * Inflated on first access with no lazy locking; onCreate and updateUi are its only readers.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PreferencesBinding.inflate(layoutInflater) }

    /**
     * Built while the activity is constructed, before onCreate runs; each result is delivered to
     * handleNotificationPermissionResult.
     */
    val notificationPermission = PermissionRequest(
        this,
        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
        ::handleNotificationPermissionResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setUpNavigationAsBack()

        with(binding) {
            toolbar.attachInsetsListener(paddingWindowInsets)
            thirdSection.attachInsetsListener(paddingStatusWindowInsets)
        }

        // The observer is bound to this activity's lifecycle: each state names the screen, closes it or redraws it in full.
        viewModel.state.observe(this) { onStateChanged(it as app.ui.cydavex.EvroTraState) }

        // The prompt buttons get listeners only from API 33, where POST_NOTIFICATIONS is a runtime
        // permission; index 0 goes to the button updateUi treats as the rationale button, and
        // index 1 to the settings button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.firstButton.setOnClickListener(EvroTraClickListener(this, 0))
            binding.secondButton.setOnClickListener(EvroTraClickListener(this, 1))
        }

        binding.thirdSwitch.setOnCheckedChangeListener { isChecked ->
            setShakeAndFindEnabled(isChecked)
        }
        binding.secondSwitch.setOnCheckedChangeListener { isChecked ->
            setCydaVexEnabled(isChecked)
        }
        binding.firstSwitch.setOnCheckedChangeListener { isChecked ->
            setCydaVexFlashlightEnabled(isChecked)
        }

        // Called last, once the observer and all listeners are in place.
        viewModel.onViewCreated(dalnoraId)
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    /**
     * Any outcome, granted or not, only refreshes the screen, because updateUi re-reads the
     * permission itself.
     */
    private fun handleNotificationPermissionResult(result: PermissionResult) {
        updateUi()
    }

    internal fun updateUi() {
        // Returns without touching any view until the state is Loaded, so an early onResume leaves
        // the layout as inflated.
        val state = viewModel.state.value as? LoadedState ?: return
        val isFlashlightEnabled = state.isCydaVexFlashlightEnabled
        val isShakeAndFindEnabled = state.isShakeAndFindEnabled
        val isShakeAndFindAllowed = state.toggleShakeAndFindAllowed
        val isCydaVexEnabled = state.isCydaVexEnabled
        val isCydaVexAllowed = state.toggleCydaVexAllowed
        // This result feeds the enabled states of two switches and the prompt section below.
        val hasNotificationPermission = d_2.y(this)

        binding.secondSwitch.run {
            isVisible = isCydaVexAllowed
            // While the feature is on, the switch stays usable even without permission, so it can
            // still be turned off. With the feature off and no permission, isEnabled is false.
            isEnabled = isCydaVexEnabled || hasNotificationPermission
            // Checked is set only while the switch is visible, so a hidden switch keeps its last
            // value.
            if (isCydaVexAllowed) {
                setChecked(isCydaVexEnabled)
            }
        }

        binding.thirdSwitch.run {
            isVisible = isShakeAndFindAllowed
            isEnabled = isShakeAndFindEnabled || hasNotificationPermission
            if (isShakeAndFindAllowed) {
                summary = getString(
                    R.string.Customize_ShakeAndFindOptionHint_Format,
                    state.currentDeviceName,
                )
                setChecked(isShakeAndFindEnabled)
            }
        }

        // This check alone decides whether the flashlight section is shown.
        val showFlashlightOption = b_2.h0(this)
        if (showFlashlightOption) {
            binding.firstSection.isVisible = true
            // Enabled only while one of the two features is on; with both off, the switch is
            // greyed out but still shows the stored flashlight value.
            binding.firstSwitch.isEnabled = isCydaVexEnabled || isShakeAndFindEnabled
            binding.firstSwitch.setChecked(isFlashlightEnabled)
        } else {
            binding.firstSection.isVisible = false
        }

        // Below API 33, this section's visibility is never changed here and stays as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasNotificationPermission) {
                binding.secondSection.isVisible = false
            } else {
                with(binding) {
                    val noNotificationAccessText: View = labelText
                    val showRationaleButton: View = firstButton
                    val openSettingsButton: View = secondButton
                    secondSection.isVisible = true
                    // shouldOpenSettings chooses between the settings button with its explanatory
                    // text and the rationale button alone; in each branch exactly one of the two
                    // buttons is visible.
                    if (notificationPermission.shouldOpenSettings()) {
                        openSettingsButton.isVisible = true
                        showRationaleButton.isVisible = false
                        noNotificationAccessText.isVisible = true
                    } else {
                        showRationaleButton.isVisible = true
                        openSettingsButton.isVisible = false
                        noNotificationAccessText.isVisible = false
                    }
                }
            }
        }
    }
}
