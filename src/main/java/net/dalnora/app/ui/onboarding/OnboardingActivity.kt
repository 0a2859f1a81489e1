/*
 * Hosts the onboarding flow in Compose. Its use cases are injected once from the application
 * component when a context first becomes available. A one-off check of session validity, and of
 * whether privacy settings were shown, gates the rendering of OnboardingContent. The deep link in
 * the starting intent is captured on first composition and handled once the content exists. Later
 * links arrive through onNewIntent, and handleDeepLink ignores them until composition has stored
 * the nav controller.
 */
package net.dalnora.app.ui.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.s
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import chipolocolor.GetDalnoraColor
import chipolos.GetChipolos
import connectivity.OnboardingConnectivityNavigationHelper
import consent.SouthKoreanConsentHelper
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import eventloggers.OnboardingEventsLogger
import javax.inject.Inject
import logging.Logger
import app.destination.OnboardingConditions
import privacy.GetPrivacySettings
import session.IsSessionValid
import sessionui.SessionExpiredEffect
import system.AreAnyBondedChipolosOnSystem
import app.transition.TransitionActivity
import uikit.OnboardingContent

@AndroidEntryPoint
class OnboardingActivity : TransitionActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Guards injection so that a repeated context callback does not inject a second time.
     */
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener {
            // Same double check as the component: the unlocked test is fast, and the locked test
            // decides.
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectOnboardingActivity(this)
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
        // The branch above always leaves a manager set.
        return componentManager!!.component()
    }

    @Inject
    lateinit var getPrivacySettings: GetPrivacySettings

    @Inject
    lateinit var getChipolos: GetChipolos

    @Inject
    lateinit var isSessionValid: IsSessionValid

    @Inject
    lateinit var getDalnoraColor: GetDalnoraColor

    @Inject
    lateinit var areAnyBondedChipolosOnSystem: AreAnyBondedChipolosOnSystem

    @Inject
    lateinit var onboardingConnectivityNavigationHelper: OnboardingConnectivityNavigationHelper

    @Inject
    lateinit var onboardingEventsLogger: OnboardingEventsLogger

    @Inject
    lateinit var southKoreanConsentHelper: SouthKoreanConsentHelper

    companion object {
        const val EXTRA_EXPIRED = "extra_expired"
    }

    /**
     * Assigned during composition; handleDeepLink checks isInitialized before using it.
     */
    lateinit var navController: NavHostController

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        val content: @Composable () -> Unit = { HostContent(navController as NavHostController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun HostContent(navHostController: NavHostController) {
        // remember keeps the captured link across recompositions, and clearing intent.data means
        // later reads of the intent find no link.
        val data = remember { intent.data.also { intent.data = null } }
        // Not remembered, so each recomposition reads the current intent, including one replaced
        // by onNewIntent.
        val expired = intent.getBooleanExtra(EXTRA_EXPIRED, false)

        val initialCondition = remember { mutableStateOf<OnboardingConditions?>(null) }

        // Stays null until the effect finishes, so the first frames render nothing; the constant
        // key runs the effect once while it is in composition.
        if (initialCondition.value == null) {
            LaunchedEffect(true) {
                initialCondition.value =
                    OnboardingConditions(
                        isSessionValid(),
                        getPrivacySettings().wasShown,
                    )
            }
        } else {
            // Stored on every composition of this branch, before the deep-link effect below runs.
            navController = navHostController
            // Non-null here because this branch is reached only after the check above.
            val conditions = initialCondition.value!!

            OnboardingContent(
                navController = navHostController,
                isSessionValid = conditions.isSessionValid,
                isPrivacySettingsShown = conditions.privacySettingsWasAlreadyShown,
                privacySettingsGetter = getPrivacySettings,
                chipolosGetter = getChipolos,
                dalnoraColorGetter = getDalnoraColor,
                sessionValidator = isSessionValid,
                bondedDalnoraOnSystemChecker = areAnyBondedChipolosOnSystem,
                onboardingConnectivityNavigationHelper = onboardingConnectivityNavigationHelper,
                screenViewLogger = screenViewLogger,
                onboardingEventsLogger = onboardingEventsLogger,
                southKoreanConsentHelper = southKoreanConsentHelper,
            )

            SessionExpiredEffect(expired)

            // Effects run after the composition is applied, so navController is already set when
            // the captured link is handled.
            LaunchedEffect(true) { handleDeepLink(data) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The message is built only when level 3 is loggable.
        if (Logger.isLoggable(3)) {
            Logger.log(3, "onNewIntent", null)
        }
        // Stores the new intent so that getIntent and the next recomposition see it.
        setIntent(intent)
        handleDeepLink(intent.data)
    }

    fun handleDeepLink(data: Uri?) {
        // Returns without navigating before the first composition or when there is no link.
        if (!::navController.isInitialized || data == null) return

        // Navigation runs only when the graph matches the link, because navigate with an unmatched
        // Uri throws IllegalArgumentException; launchSingleTop stops the same destination from
        // stacking on top of itself.
        if (navController.graph.matchDeepLink(NavDeepLinkRequest(data, null, null)) != null) {
            navController.navigate(data, navOptions { launchSingleTop = true })
        }
    }
}
