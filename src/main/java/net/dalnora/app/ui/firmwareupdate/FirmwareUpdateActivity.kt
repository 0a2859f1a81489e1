/*
 * Hosts the firmware update flow as a Compose navigation host, for the device id taken from the
 * launching intent. Member injection runs once, from a context-available listener that fires
 * during super.onCreate. The component used by the dependency injection library is built lazily on
 * first request. Both use a double check around the same lock. renderContent adapts the base
 * class's callback by running a composable lambda directly with the runtime's composer and changed
 * flags.
 */
package net.dalnora.app.ui.firmwareupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.navigation.NavController
import extras.chipoloIdExtra
import dagger.hilt.android.AndroidEntryPoint
import firmware.FirmwareUpdateNavHost
import navigation.NavigationController
import app.transition.TransitionFragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication

@AndroidEntryPoint
class FirmwareUpdateActivity : TransitionFragmentActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // The outer check avoids taking the lock once injection has been done, and the inner check
        // stops a second injection if two callers get past the outer check.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectFirmwareUpdateActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * Wraps the default factory so that view models created for this activity can be built by the
     * injection component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                // Checked again under the lock so that only one ComponentManager is ever created.
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        // This cannot be null here, because the block above assigns it when it is missing.
        return componentManager!!.component()
    }

    /**
     * Read from the launching intent on first use, which is during composition, after the intent
     * is available.
     */
    private val dalnoraId by lazy { chipoloIdExtra() }

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        val content: @Composable () -> Unit = { RenderContent(navController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun RenderContent(navController: NavigationController) {
        // The third argument is passed as null.
        FirmwareUpdateNavHost(navController, dalnoraId, null)
    }
}
