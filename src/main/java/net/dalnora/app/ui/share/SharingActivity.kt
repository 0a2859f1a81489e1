/*
 * Shows settings for one item in Compose, for an item id taken from the required "item_id" intent
 * extra. The overriding renderContent receives a nav controller and forwards to the composable
 * overload, which draws the ringing screen and then the item settings route for that id. Injection
 * runs once from a context-available listener, and a component manager is created on first request
 * under the same lock.
 */
package net.dalnora.app.ui.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import dagger.hilt.android.AndroidEntryPoint
import net.dalnora.domain.item.ItemId
import ringing.DeviceRingingScreen
import sharing.ItemSettingsRoute
import app.transition.TransitionActivity
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication

@AndroidEntryPoint
internal class SharingActivity : TransitionActivity(), GeneratedComponentOwner {
    /**
     * Volatile so the unlocked null check sees a manager created under the lock.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Keeps injection to a single run.
     */
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectSharingActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }

    /**
     * Read during the first composition; a missing extra throws there, and later recompositions
     * reuse the cached id.
     */
    private val itemIdLazy = lazy { intent.getParcelableExtra<ItemId>("item_id")!! }

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        // The controller must be a NavHostController; any other NavController makes this cast
        // throw.
        val content: @Composable () -> Unit = { renderContent(navController as NavHostController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun renderContent(navHostController: NavHostController) {
        // Emitted before the route, in the same composition.
        DeviceRingingScreen(null)

        ItemSettingsRoute(navHostController, itemIdLazy.value, null)
    }
}
