/*
 * Hosts the device customization screen. A required device id from the intent becomes the hosted
 * fragment's argument and is given to the shared screen view model, whose close events pop the
 * matching back-stack entry. The toolbar takes the status-bar inset as top padding and the root
 * view takes the navigation-bar inset as bottom margin, so content stays between the system bars.
 * Injection and the component manager each happen once under one lock, the first from a
 * context-available listener and the second on first request.
 */
package net.dalnora.app.ui.settings.customize.device

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import callbacks.ComponentManagerHolder
import net.dalnora.app.MainApplication
import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import app.binding.SimpleActivityBinding
import net.dalnora.app.R
import app.ui.viewmodel2.ScreenViewModel as CustomizeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.devicesettings.CustomizeDeviceFragment
import kotlinx.coroutines.launch
import app.navigation.FragmentNavigator.showFragment
import net.dalnora.domain.device.DeviceId
import app.transition.BaseActivity
import window.doOnApplyWindowInsets

@AndroidEntryPoint
class CustomizeDeviceActivity : BaseActivity(), GeneratedComponentOwner, ComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published under the
     * lock.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Guards the injection so it runs at most once for this instance.
     */
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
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

    /**
     * Gives viewModels() a factory built from this activity and the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation: two threads racing here still end up sharing one manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }

    /** The manager of this screen's component, which the hosted Hilt fragment builds its own from. */
    override fun componentManager(): Any {
        // Ensures the manager exists, so the !! below cannot throw.
        generatedComponent()
        return componentManager!!
    }


    private val viewModel: CustomizeViewModel by viewModels()

    /**
     * A missing extra throws on first read, which always happens in onCreate.
     */
    private val deviceIdLazy = lazy { intent.getParcelableExtra<DeviceId>("device_id")!! }

    /**
     * Inflated on first access in onCreate; NONE is enough because only the main thread reads it.
     */
    internal val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { SimpleActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(bindingLazy.value.root)
        // The title is set from a string resource, not taken from the intent.
        bindingLazy.value.toolbar.setTitle(getString(R.string.Option_Settings_Device))
        bindingLazy.value.toolbar.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            )
            insets
        }
        // Sets the bottom margin rather than padding, e.g. a 48 px navigation-bar inset lifts the
        // whole root view 48 px off the screen bottom.
        bindingLazy.value.root.doOnApplyWindowInsets { view, insets, _ ->
            view.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
            insets
        }

        setUpNavigationAsBack()

        // Only an empty fragment manager gets a new fragment; restored state already holds one.
        if (supportFragmentManager.fragments.isEmpty()) {
            val fragment = CustomizeDeviceFragment()
            fragment.arguments = bundleOf("device_id" to deviceIdLazy.value)
            showFragment(this, fragment)
        }

        // Each event names a back-stack entry id; unknown ids are ignored.
        viewModel.closeEventsView.observe(this) { backStackEntryId ->
            val fragmentToClose = findFragmentByBackStackEntryId(backStackEntryId) ?: return@observe

            closeFragment(fragmentToClose)
        }

        // Read on the main thread before launching, so a missing extra fails here rather than
        // inside the coroutine.
        val deviceId = deviceIdLazy.value
        // Launched on every onCreate, including after a configuration change, in a scope that
        // lives as long as the view model.
        viewModel.viewModelScope.launch {
            viewModel.prepareState(deviceId)
        }
    }

    /**
     * The fragment of the back-stack entry with [backStackEntryId]; null when no entry has that id.
     * FragmentNavigator names an entry, and tags its fragment, by the fragment's class name.
     */
    private fun findFragmentByBackStackEntryId(backStackEntryId: Any?): androidx.fragment.app.Fragment? {
        val fragmentManager = supportFragmentManager
        // Returns on the first entry whose id equals the event value, counting from the bottom of
        // the stack.
        for (index in 0 until fragmentManager.backStackEntryCount) {
            val entry = fragmentManager.getBackStackEntryAt(index)
            if (entry.id == backStackEntryId) {
                return fragmentManager.findFragmentByTag(entry.name)
            }
        }
        return null
    }

    /** Pops [fragment]'s back-stack entry (named by its class name) and everything above it. */
    private fun closeFragment(fragment: androidx.fragment.app.Fragment) {
        // Asynchronous pop, applied when the fragment manager next runs pending transactions.
        supportFragmentManager.popBackStack(
            fragment.javaClass.name,
            androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}
