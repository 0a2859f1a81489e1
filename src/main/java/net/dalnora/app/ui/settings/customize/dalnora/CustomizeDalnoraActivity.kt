/*
 * Hosts the customization screen for one Dalnora. It reads an id and an open-from value from the
 * launching intent, passes both to the hosted fragment as arguments, and asks the shared screen
 * view model to prepare its state for that id. Injection runs once from a context-available
 * listener, and a component manager is built on first request under the same lock. The view
 * model's close events carry a back-stack entry id, which the activity maps to its fragment and
 * pops, so a fragment can close itself through the view model.
 */
package net.dalnora.app.ui.settings.customize.dalnora

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import callbacks.ComponentManagerHolder
import net.dalnora.app.MainApplication
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import app.binding.SimpleActivityBinding
import app.ui.viewmodel2.ScreenViewModel as CustomizeViewModel
import app.ble.task.CustomizeDalnoraFragment as CustomizeTagFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.navigation.FragmentNavigator.showFragment
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.transition.BaseActivity
import window.doOnApplyWindowInsets

@AndroidEntryPoint
class CustomizeDalnoraActivity : BaseActivity(), GeneratedComponentOwner, ComponentManagerHolder {
    /**
     * Read outside the lock in generatedComponent; volatile makes a manager written under the lock
     * visible to those unlocked reads.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Set after the first injection, so any later context-available callback skips injecting.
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
     * viewModels() below takes its factory from here, built from this activity and the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Only the first call creates the manager; later calls from any thread return the same
     * manager's component.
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
        // Called only so the manager exists before the !! below.
        generatedComponent()
        return componentManager!!
    }


    /**
     * Activity-scoped, so it outlives configuration changes; onCreate starts its state preparation
     * and listens for its close events.
     */
    private val viewModel: CustomizeViewModel by viewModels()

    /**
     * The !! makes a missing "dalnora_id" extra throw on first access, which happens during
     * onCreate. Being lazy, the intent is read only once the activity has one.
     */
    internal val dalnoraIdLazy = lazy { intent.getParcelableExtra<DalnoraId>("dalnora_id")!! }
    /**
     * Must be present like the id: a missing extra throws on first access in onCreate.
     */
    internal val dalnoraSettingsOpenFromLazy = lazy {
        intent.getParcelableExtra<DalnoraSettingsOpenFrom>("dalnora_settings_open_from")!!
    }

    /**
     * Unsynchronized, as only onCreate on the main thread touches the binding.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { SimpleActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(bindingLazy.value.root)
        // A 24 px status-bar inset becomes 24 px of top padding, and the insets are passed on as
        // received.
        bindingLazy.value.toolbar.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            )
            insets
        }
        setSupportActionBar(bindingLazy.value.toolbar)
        setUpNavigationAsBack()

        // Skipped after a recreation, when the fragment manager restores the fragment itself;
        // adding another would stack a duplicate.
        if (supportFragmentManager.fragments.isEmpty()) {
            val fragment = CustomizeTagFragment()
            fragment.arguments = bundleOf(
                "dalnora_id" to dalnoraIdLazy.value,
                "dalnora_settings_open_from" to dalnoraSettingsOpenFromLazy.value
            )
            showFragment(this, fragment)
        }

        // Events whose id matches no back-stack entry are dropped.
        viewModel.closeEventsView.observe(this) { backStackEntryId ->
            val fragmentToClose = findFragmentByBackStackEntryId(backStackEntryId) ?: return@observe

            closeFragment(fragmentToClose)
        }

        // On a recreation the fragment block above is skipped, so this is the first read of the
        // extra.
        val dalnoraId = dalnoraIdLazy.value
        // Runs in the view model's scope, so the work survives configuration changes, ends when
        // the view model is cleared, and is started again by every onCreate.
        viewModel.viewModelScope.launch {
            viewModel.prepareState(dalnoraId)
        }
    }

    /**
     * The fragment of the back-stack entry with [backStackEntryId]; null when no entry has that id.
     * FragmentNavigator names an entry, and tags its fragment, by the fragment's class name.
     */
    private fun findFragmentByBackStackEntryId(backStackEntryId: Any?): androidx.fragment.app.Fragment? {
        val fragmentManager = supportFragmentManager
        // Scans from the bottom of the stack; the first entry whose id equals the event value
        // wins.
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
        // The pop is asynchronous and is carried out on the fragment manager's next pass over
        // pending transactions.
        supportFragmentManager.popBackStack(
            fragment.javaClass.name,
            androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}
