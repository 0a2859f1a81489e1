/*
 * Hosts the message center screen. Its dependency component is built lazily under double-checked
 * locking and handed to the hosted Hilt fragment through componentManager(). The injected
 * unusable-state logger is passed, with the screen view logger, into the Compose content drawn by
 * renderContent. The companion's keys are the intent extras that MessageCenterIntents writes and
 * MessageListFragment reads.
 */
package net.dalnora.app.ui.messagecenter

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.transition.TransitionFragmentActivity
import app.ui.support.DalnoraUnusableContent
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import callbacks.ComponentManagerHolder
import app.analytics3.AppEventLogger as DalnoraUnusableStateEventsLogger
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class MessageCenterActivity : TransitionFragmentActivity(), GeneratedComponentOwner, ComponentManagerHolder {
    /**
     * Volatile so a manager written under the lock is seen by threads that test it before locking.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener(androidx.appcompat.app.j_2(this, 8))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // The outer test skips the lock once the manager exists; the inner one stops two racing
        // threads from each building a manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        // The branch above always leaves a manager set, so the !! cannot fail here.
        return componentManager!!.component()
    }

    /** The manager of this screen's component, which the hosted Hilt fragment builds its own from. */
    override fun componentManager(): Any {
        // Called only for its side effect, so the manager exists before it is returned.
        generatedComponent()
        return componentManager!!
    }

    companion object {
        const val EXTRA_OPEN_REFERRAL = "extra_open_referral"
        const val EXTRA_OPEN_RENEWAL = "extra_open_renewal"
        const val EXTRA_OPEN_URL = "extra_open_url"
        const val EXTRA_OPENED_FROM_LOW_BATTERY_NOTIFICATION = "extra_opened_from_low_battery_notification"
    }

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        // The cast assumes the caller passes a NavHostController; any other NavController throws
        // ClassCastException.
        val content: @Composable () -> Unit = { Content(navController as NavHostController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun Content(navController: NavHostController) {
        // The injected logger is lateinit, so this must not compose before injection has run.
        DalnoraUnusableContent(
            navHostController = navController,
            screenViewTracker = screenViewLogger,
            dalnoraUnusableStateEventsLogger = dalnoraUnusableStateEventsLogger,
        )
    }

    @Inject
    lateinit var dalnoraUnusableStateEventsLogger: DalnoraUnusableStateEventsLogger

    /**
     * Parcelable so it can travel as an intent extra; the fragment only checks that the extra is
     * present and never reads the value.
     */
    @Parcelize
    enum class OpenedFromNotification : Parcelable {
        LOW_OR_EMPTY_BATTERY,
    }
}
