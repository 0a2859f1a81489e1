/*
 * Hosts the Compose flow for adding a device and gets its dependencies through a lazily created
 * ComponentManager. Injection runs from a context-available listener, so the injected fields are
 * set during super.onCreate, before any code reads them. While the activity is started, it listens
 * on the event bus and checks the account state. With an account, it stops the platform and
 * restarts it in onStop. Without one, or when a session-expired event arrives, it sends the user
 * to onboarding and finishes. renderContent reads the intent extras and passes them to the screen
 * composable.
 */
package net.dalnora.app.ui.add

import app.dalnora.add.DalnoraToAdd
import app.dalnora.add.DalnoraToAddSerializer
import app.ui.util.logEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import events.SessionExpiredEvent
import app.customtabs.CustomTabsConnection
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.a
import injection.GeneratedComponentOwner as ComponentProvider
import app.social.LinkOpener
import app.di.ComponentManager
import app.component.AppComponent
import app.analytics3.GuideAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.map.cluster.ClientCallbacks
import app.compat2.ViewModelFactoryHelpers as ViewModelFactories
import app.pairing.state.BeginnersGuideFeatureEligibility
import javax.inject.Inject
import json.JsonInstance
import logging.Logger
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission3.PermissionRequestTracker
import app.platform.PlatformStarter
import session.IsSessionValid as ChipoloRemoteSource
import ringing.DeviceRingingScreen
import app.shortcuts.ShortcutController
import app.transition.TransitionActivity
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.util2.AppUtils.isAssigned

class AddDalnoraActivity : TransitionActivity(), ComponentProvider {

    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    @Inject
    lateinit var beginnersGuideEventsLogger: GuideAnalytics

    @Inject
    lateinit var shortcutsEventsLogger: OutOfRangeAnalytics

    @Inject
    lateinit var beginnersGuideNavigationHelper: BeginnersGuideFeatureEligibility

    @Inject
    lateinit var permissionRepository: PermissionRequestTracker

    @Inject
    lateinit var dalnoraPlatform: PlatformStarter

    @Inject
    lateinit var isSessionValid: ChipoloRemoteSource

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var getFaceUseCase: ClientCallbacks

    @Inject
    lateinit var getChipolosUseCase: DalnoraRequestFactory

    @Inject
    lateinit var shortcutsManager: ShortcutController

    init {
        // The listener is registered in the constructor, so injection happens as soon as
        // ComponentActivity attaches a context inside super.onCreate.
        addOnContextAvailableListener {
            inject()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.createActivityViewModelFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreateInternal calls super.onCreate first, because that call triggers injection. The
        // lateinit loggers and managers below would throw if they were read before it.
        onCreateInternal(savedInstanceState)
        if (Logger.isLoggable(3)) {
            Logger.log(3, "onCreate", null)
        }
        // savedInstanceState is null only on a fresh launch, so a shortcut launch is counted once
        // and not again after a recreation.
        if (savedInstanceState == null
            && intent.getBooleanExtra("extra_from_app_shortcut", false)
        ) {
            shortcutsEventsLogger.firebaseAnalytics.logEvent("shortcut_add")
            val shortcutController = shortcutsManager
            // Below API level 30, the use is also reported through the controller's
            // ShortcutManager, if it has one. From level 30 on, only the analytics event is
            // logged.
            if (Build.VERSION.SDK_INT < 30) {
                shortcutController.shortcutManager?.reportShortcutUsed("add_dalnora")
            }
        }

        val customTabsClient = LinkOpener.listener
        // If a custom tabs client is already held, its remote is released. Otherwise a connection
        // is bound with the application context to the custom tabs service of one fixed package,
        // so the binding is not tied to this activity.
        if (customTabsClient != null) {
            customTabsClient.releaseRemote()
        } else {
            val mCustomTabsConnection = CustomTabsConnection()
            val appContext = applicationContext
            mCustomTabsConnection.context = appContext.applicationContext
            // BIND_AUTO_CREATE starts the service if it is not running, and BIND_WAIVE_PRIORITY
            // keeps the binding from raising the service process's priority.
            appContext.bindService(
                Intent("android.support.customtabs.action.CustomTabsService")
                    .setPackage("com.android.chrome"),
                mCustomTabsConnection,
                Context.BIND_WAIVE_PRIORITY or Context.BIND_AUTO_CREATE
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! holds because componentManager() always returns a manager.
        componentManager()!!.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(sessionExpiredEvent: SessionExpiredEvent) {
        val onboardingIntent = Intent(
            this,
            OnboardingActivity::class.java
        )
        onboardingIntent.putExtra(
            "extra_expired",
            true
        )
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back navigation
        // cannot return to this flow.
        onboardingIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        onboardingIntent.putExtra(
            "extra_enter_transition",
            0
        )
        startActivity(onboardingIntent)
        finishWithResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
        // With an assigned account state, the platform is stopped while this screen is visible.
        // With none, the user is sent to onboarding exactly as on a session-expired event.
        if (isAssigned(isSessionValid.accountState)) {
            dalnoraPlatform.stop()
        } else {
            val onboardingIntent = Intent(
                this,
                OnboardingActivity::class.java
            )
            onboardingIntent.putExtra(
                "extra_expired",
                true
            )
            onboardingIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            onboardingIntent.putExtra(
                "extra_enter_transition",
                0
            )
            startActivity(onboardingIntent)
            finishWithResult(RESULT_CANCELED)
        }
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
        // This repeats the onStart check, so the platform is restarted only when onStart stopped
        // it, unless the account state changed in between.
        if (isAssigned(isSessionValid.accountState)) {
            PlatformStarter.restart(dalnoraPlatform)
        }
    }

    override fun generatedComponent(): Any {
        return componentManager()!!.component()
    }

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        val content: @Composable () -> Unit = { renderContent(navController as NavHostController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun renderContent(navHostController: NavHostController) {
        val showDalnoraDoneScreen =
            intent.getBooleanExtra(
                "extra_show_connectivity_done_screen",
                false
            )
        val dalnoraToAddData =
            intent.getStringExtra("extra_dalnora_to_add")
        val dalnoraToAdd =
            dalnoraToAddData?.let { JsonInstance.decodeFromString(DalnoraToAddSerializer, it) }
        // Comparing with true treats a null result from getBoolean the same as false.
        val isXiaomiPermissionGranted =
            permissionRepository.keyValueLocalDataSource.getBoolean("user_confirmed_xiaomi_autostart_permission_is_granted") == true
        DeviceRingingScreen(null)
        b5_2.a(
            navHostController,
            dalnoraToAdd,
            getChipolosUseCase,
            getFaceUseCase,
            showDalnoraDoneScreen,
            isXiaomiPermissionGranted,
            beginnersGuideEventsLogger,
            beginnersGuideNavigationHelper,
            screenViewLogger,
            null
        )
    }

    private fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager()!!.initialize()
    }

    // Lazily creates the component manager with double-checked locking.
    private fun componentManager(): ComponentManager? {
        // The first check skips locking once the manager exists. The second check, under the lock,
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager =
                        ComponentManager(this)
                }
            }
        }

        return componentManager
    }

    private fun inject() {
        if (!injected) {
            // generatedComponent() goes through componentManager(), which takes this same lock
            // again. That is allowed because JVM monitors are reentrant.
            synchronized(lock) {
                if (!injected) {
                    (generatedComponent() as component.ActivityComponentImpl).appComponent.injectAddDalnoraActivity(this)
                    injected = true
                }
            }
        }
    }
}
