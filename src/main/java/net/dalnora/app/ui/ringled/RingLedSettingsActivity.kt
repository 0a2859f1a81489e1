/*
 * Shows one ring-LED switch for the device whose id comes through chipoloIdExtra, backed by
 * ScreenViewModel. onCreate sets up the toolbar and insets, collects the view model's state while
 * started and forwards switch changes, then calls onViewCreated. Each state emission and each
 * onResume run updateUi. updateUi reads the current value and does nothing until it is
 * RingLedLoadedState.
 */
package net.dalnora.app.ui.ringled

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.transition.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RingLedSettingsBinding
import extras.chipoloIdExtra
import app.window.attachInsetsListener
import insets.paddingNavigationWindowInsets
import insets.paddingWindowInsets
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import app.viewmodel4.RingLedLoadedState
import app.viewmodel4.ScreenViewModel
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication

@AndroidEntryPoint
internal class RingLedSettingsActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // Injects once per instance; the outer check avoids the lock after the first run, and the
        // inner one prevents a second injection on a race.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectBaseActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Creates the manager lazily under the lock and returns its component.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }


    private val dalnoraId: DalnoraId by lazy { chipoloIdExtra() }
    internal val viewModel: ScreenViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RingLedSettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setUpNavigationAsBack()
        binding.toolbar.attachInsetsListener(paddingWindowInsets)

        with(binding) {
            root.attachInsetsListener(paddingNavigationWindowInsets)

            lifecycleScope.launch {
                // Collection stops when the activity drops below STARTED and restarts when it
                // returns. The emitted value is ignored; updateUi reads state.value instead.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect { updateUi() }
                }
            }

            // Each toggle sends the device id with the new value. The switch is redrawn from state
            // only when updateUi next runs.
            ringLedSwitch.setOnCheckedChangeListener { isChecked ->
                viewModel.onRingLedCheckedChanged(dalnoraId, isChecked)
            }
        }

        viewModel.onViewCreated(dalnoraId)
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    internal fun updateUi() {
        val state = viewModel.state.value as? RingLedLoadedState ?: return

        // Greyed out while disconnected yet still showing the stored value. For example,
        // isConnected false with isRingLedEnabled true gives a checked, disabled switch.
        binding.ringLedSwitch.isEnabled = state.isConnected
        binding.ringLedSwitch.setChecked(state.isRingLedEnabled)
    }
}
