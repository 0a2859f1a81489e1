/*
 * A settings screen for the selected device that injects its fields through the application's
 * AppComponent, builds its views from ItemSettingsBinding, pads the toolbar and root for system
 * insets, and wires an action button and a notification switch to PairViewModel. The switch starts
 * checked when the selected device is found and not hidden, and toggling it sets the device's
 * hidden flag to the opposite value.
 */
package net.dalnora.app.ui.mainscreen.settings.item

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.fragment.app.t0_2
import app.binding.ItemSettingsBinding
import app.transition.BaseActivity
import app.viewmodel3.PairViewModel
import app.window.WindowUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.dalnora.domain.device.DeviceId

@AndroidEntryPoint
class ItemSettingsActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // The check, lock and second check make injection run at most once; it has to finish
        // before onCreate reads screenViewTracker.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectItemSettingsActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * Wraps the default factory so view models from viewModels() are created through
     * ViewModelFactoryHelpers.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking on the shared lock creates one ComponentManager; the volatile field
     * lets other threads see it once created.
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
    lateinit var screenViewTracker: t0_2

    /**
     * No synchronization is used; the binding is only read from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ItemSettingsBinding.inflate(layoutInflater) }

    private val settingsViewModel: PairViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first binding access inflates the layout, so the toolbar exists before the content
        // view is set.
        setSupportActionBar(binding.toolbar)
        setContentView(binding.root)
        setUpNavigationAsBack()

        screenViewTracker.a(this, "ItemSettings")

        // The toolbar takes the top inset and the root the bottom inset, keeping content clear of
        // both system bars.
        WindowUtils.attachInsetsListener(binding.toolbar) { view, insets ->
            view.updatePadding(top = insets.top)
        }

        WindowUtils.attachInsetsListener(binding.root) { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        binding.actionButton.setOnClickListener { settingsViewModel.onActionClick(this) }
        // Unchecking hides the device and checking unhides it.
        binding.notificationSwitch.setOnCheckedChangeListener { _, checked ->
            settingsViewModel.setDeviceHidden(!checked)
        }

        // Checked only when the selected device exists and is not hidden
        val deviceSettings = settingsViewModel.deviceId
        val id: DeviceId? = deviceSettings.selectedDevice.currentDeviceId()
        val device = id?.let { deviceSettings.deviceStore.find(it) }
        // The listener is already attached, so if this assignment changes the switch's state it
        // also calls setDeviceHidden, for example setDeviceHidden(false) when the switch becomes
        // checked.
        binding.notificationSwitch.isChecked = device != null && !device.isHidden
    }
}
