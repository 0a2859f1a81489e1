package app.util7

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.compose.foundation.lazy.layout.f0_2
import addflow.SwitchSettingsSupplier
import addflow.TermsLinkAction
import app.analytics.ScreenViewTracker
import app.config2.ComposableRoutes
import app.flow2.ContinueAction
import app.destination.Analytics
import app.destination.AuthenticationProviderPicker
import app.destination.DeferredStateAction
import app.destination.GetStarted
import app.destination.Landing
import app.destination.OnboardingScreenLambda
import app.destination.LogIn
import app.destination.LoginNavigationAction
import app.destination.PrivacyPolicy
import app.di2.VisibilityState
import authflow.AuthFlow
import browser.BrowserLauncher
import chipolocolor.GetDalnoraColor
import chipolos.GetChipolos
import connectivity.OnboardingConnectivityNavigationHelper
import consent.SouthKoreanConsentHelper
import eventloggers.OnboardingEventsLogger
import kotlinx.coroutines.launch
import net.dalnora.app.R
import net.dalnora.app.ui.main.MainActivity
import onboarding.nav.EmailPasswordSignUpRoute
import onboarding.nav.logInDestination
import app.ui.func.ThunkFunction
import privacy.GetPrivacySettings
import privacy.NavDestinationLambda
import session.IsSessionValid
import system.AreAnyBondedChipolosOnSystem

import util.Modifier2

/**
 * Base of the social sign-in credentials (Google, Facebook) and home of shared platform checks and the onboarding graph.
 */
abstract class SharedHelpers {
    companion object {
        /** True on Android 10 and 11 (API 29 and 30). */
        @JvmStatic
        fun isApi29To30(): Boolean = Build.VERSION.SDK_INT in 29..30

        /** True when the device has a Bluetooth adapter and it is switched on. */
        @JvmStatic
        fun isBluetoothEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            return manager?.adapter?.isEnabled == true
        }

        /**
         * The program's onboarding graph (OnboardingActivity's OnboardingContent draws it through
         * OnboardingContentLambda, with the empty modifier): see [OnboardingGraph]. A restartable group whose
         * restart is OnboardingScreenLambda case 0, with the same arguments.
         */
        @JvmStatic
        fun OnboardingScreen(
            navController: NavHostController,
            isSessionValid: Boolean,
            isPrivacySettingsShown: Boolean,
            privacySettingsGetter: GetPrivacySettings,
            chipolosGetter: GetChipolos,
            dalnoraColorGetter: GetDalnoraColor,
            sessionValidator: IsSessionValid,
            bondedDalnoraOnSystemChecker: AreAnyBondedChipolosOnSystem,
            onboardingConnectivityNavigationHelper: OnboardingConnectivityNavigationHelper,
            screenViewLogger: ScreenViewTracker,
            onboardingEventsLogger: OnboardingEventsLogger,
            southKoreanConsentHelper: SouthKoreanConsentHelper,
            modifier: Modifier2,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-1195457187)
            val content: @Composable () -> Unit = {
                OnboardingGraph(navController, isSessionValid, isPrivacySettingsShown, privacySettingsGetter, sessionValidator, screenViewLogger, modifier)
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer.composer, 0)
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = OnboardingScreenLambda(
                    navController, isSessionValid, isPrivacySettingsShown, privacySettingsGetter, chipolosGetter,
                    dalnoraColorGetter, sessionValidator, bondedDalnoraOnSystemChecker, onboardingConnectivityNavigationHelper,
                    screenViewLogger, onboardingEventsLogger, southKoreanConsentHelper, modifier, changed,
                )
            }
        }
    }
}

/**
 * The onboarding NavHost, over the tree's onboarding routes (app.destination):
 * Landing -> GetStarted -> AuthenticationProviderPicker (the e-mail sign-up), or Landing -> LogIn, then PrivacyPolicy and the analytics consent step
 * (Analytics, zu.ConsentScreen, which stores the user's choice and has it sent) while the privacy settings were
 * not shown yet. A signed-in user leaves onboarding: the app is started again at MainActivity (the
 * launch screen) and the onboarding activity finishes. The landing, the privacy step and the consent step are drawn by
 * the program's destination lambdas (ComposableRoutes, NavDestinationLambda); GetStarted, whose screen no file holds,
 * is a plain step.
 */
@Composable
private fun OnboardingGraph(
    navController: NavHostController,
    isSessionValid: Boolean,
    isPrivacySettingsShown: Boolean,
    privacySettingsGetter: GetPrivacySettings,
    sessionValidator: IsSessionValid,
    screenViewLogger: ScreenViewTracker,
    modifier: Modifier2,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val authFlow = remember { AuthFlow(context) }
    val browserLauncher = remember { BrowserLauncher(context) }

    // Screen views of the onboarding steps go to the tracker the activity holds.
    DisposableEffect(navController, screenViewLogger) {
        navController.addOnDestinationChangedListener(screenViewLogger)
        onDispose { navController.removeOnDestinationChangedListener(screenViewLogger) }
    }

    val scope = rememberCoroutineScope()
    // The privacy steps close as complete (f0_2 kind 3) once the consent step has stored the user's choice.
    val privacyVisibility = remember { mutableStateOf<Any?>(VisibilityState.Visible) }
    LaunchedEffect(privacyVisibility.value) {
        if (privacyVisibility.value == VisibilityState.CloseComplete) leaveOnboarding(context, activity)
    }
    val privacyTitle = stringResource(R.string.PrivacyPolicy_ScreenTitle)

    val finishOnboarding: () -> Unit = {
        // Signed in: the privacy step comes first when its settings were not shown yet.
        scope.launch {
            if (!sessionValidator()) return@launch
            if (privacySettingsGetter().wasShown) {
                leaveOnboarding(context, activity)
            } else {
                navController.navigate(PrivacyPolicy(privacyTitle, true))
            }
        }
    }

    if (isSessionValid && isPrivacySettingsShown) {
        // Nothing to onboard: the user is already signed in.
        LaunchedEffect(true) { leaveOnboarding(context, activity) }
        return
    }

    NavHost(
        navController = navController,
        modifier = modifier,
        startDestination = if (isSessionValid) PrivacyPolicy(privacyTitle, false) else Landing.INSTANCE,
    ) {
        // The landing is the program's (ComposableRoutes case 17, c0.AppUtils.OnboardingLandingScreen): Start goes on to
        // the account setup, Log in to the e-mail sign-in.
        composable<Landing> { entry ->
            val destination = remember {
                ComposableRoutes(
                    DeferredStateAction(navController, GetStarted.INSTANCE),
                    LoginNavigationAction(navController, LogIn.INSTANCE),
                    17,
                )
            }
            destination(this, entry, s.of(currentComposer), 0)
        }
        composable<GetStarted> {
            // The account is set up as the program's account-setup step starts: at the provider picker, the e-mail sign-up.
            OnboardingStepScreen(
                title = stringResource(R.string.Onboarding_AccountSetup_Title),
                description = stringResource(R.string.LandingIntro_Welcome_Title),
                primaryText = stringResource(R.string.Action_Continue),
                onPrimaryClick = { navController.navigate(AuthenticationProviderPicker.INSTANCE) },
                secondaryText = null,
                onSecondaryClick = {},
            )
        }
        composable<AuthenticationProviderPicker> {
            EmailPasswordSignUpRoute(
                navController = navController,
                onNavigateUp = { navController.popBackStack() },
                navbarTitle = stringResource(R.string.Onboarding_AccountSetup_Title),
            )
        }
        composable<LogIn>(
            content = logInDestination(
                onNavigateUp = { navController.popBackStack() },
                onBeginSetup = finishOnboarding,
                authFlow = authFlow,
                browserLauncher = browserLauncher,
            ),
        )
        // The privacy step and the analytics consent step are the program's own destinations: its destination lambdas
        // (NavDestinationLambda kind 0, privacy.showScreen; ComposableRoutes' consent case, zu.ConsentScreen), drawn with
        // the program's composer.
        composable<PrivacyPolicy> { entry ->
            val destination = remember {
                NavDestinationLambda(
                    ContinueAction(navController, Analytics.INSTANCE),
                    TermsLinkAction(SwitchSettingsSupplier(context, 10)),
                    thunk { navController.popBackStack() },
                    0,
                )
            }
            destination(this, entry, s.of(currentComposer), 0)
        }
        composable<Analytics> { entry ->
            val destination = remember {
                ComposableRoutes(f0_2(privacyVisibility, 3), thunk { navController.popBackStack() }, 18)
            }
            destination(this, entry, s.of(currentComposer), 0)
        }
    }
}

/**
 * Starts the app again at its launch screen (now signed in; it opens the main screen) and closes
 * onboarding. Clearing the task mirrors how BaseActivity opens onboarding.
 */
private fun leaveOnboarding(context: Context, activity: Activity?) {
    val intent = Intent(context, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    activity?.finish()
}

/** [action] as the program's action type. */
private fun thunk(action: () -> Unit): ThunkFunction<Unit> = object : ThunkFunction<Unit> {
    override fun invoke() = action()
}

/** One onboarding step: a title, a description and one or two buttons. */
@Composable
private fun OnboardingStepScreen(
    title: String,
    description: String,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    secondaryText: String?,
    onSecondaryClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(
            text = description,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Button(onClick = onPrimaryClick, modifier = Modifier.fillMaxWidth().padding(top = 32.dp)) {
            Text(primaryText)
        }
        if (secondaryText != null) {
            TextButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth()) {
                Text(secondaryText)
            }
        }
    }
}
