// Kinds of OnboardingNavGraph that no file constructs, moved out unchanged so the rest can build; left out of the build.
package onboarding.nav

import app.analytics.ScreenViewTracker
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import auth.EmailAuthStateHolder
import app.destination.AuthenticationProviderPicker
import authentication.AuthenticationResultHandler
import app.destination.AuthenticationSubprocess
import authentication.AuthenticationViewModel
import app.destination.LogIn
import app.destination.PrivacyPolicy
import authflow.AuthFlow
import browser.BrowserLauncher
import buttons.ButtonLabel
import net.dalnora.app.R
import connectivity.ConnectivityRequirements
import content.ContentArguments
import content.ContentState
import controller.ScreenController
import coordination.OnboardingCoordinator
import details.ContentDetailsRoute
import info.InfoRoute
import kotlinx.coroutines.launch
import login.LogInScreen
import navigation.NavigationAction
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import presentation.InfoScreen
import screens.ConnectivityRequirementsEffect
import screens.ContentListRoute
import screens.TrackScreenViews
import setup.AccountSetupUseCase
import subprocess.SubprocessNavHost
import theme.LocalAppTheme
import app.di2.VisibilityState

/**
 * The arguments are captured when the graph is built, not read from the back stack entry.
 */
internal fun contentDetailsDestination(
    navigateUpAction: NavigationAction,
    screenController: ScreenController,
    contentArguments: ContentArguments,
    navigateNextAction: NavigationAction,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ContentDetailsRoute(navigateUpAction, screenController, contentArguments, navigateNextAction)
    }

/**
 * Like the details destination, the state and actions are fixed when the graph is built.
 */
internal fun contentListDestination(
    contentState: ContentState,
    primaryAction: NavigationAction,
    secondaryAction: NavigationAction,
    tertiaryAction: NavigationAction,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ContentListRoute(contentState, primaryAction, secondaryAction, tertiaryAction)
    }

/**
 * The subprocess type and consent flag come from the typed route of this entry. Each entry owns
 * its own nested nav controller.
 */
internal fun authenticationSubprocessDestination(
    screenViewTracker: ScreenViewTracker,
    emailAuthStateHolder: EmailAuthStateHolder,
    subprocessListener: c_2,
    accountSetup: AccountSetupUseCase,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val subprocess = backStackEntry.toRoute<AuthenticationSubprocess>()

        val type = subprocess.type
        val isSouthKoreanConsentRequired = subprocess.isSouthKoreanConsentRequired

        var resetAuthState by rememberSaveable { mutableStateOf(false) }

        // Start destination and subprocess title depend on the subprocess type
        val (startDestination, title) =
            when (type) {
                // When South Korean consent is required, login first shows the privacy policy
                // under the login title with the flag set to true; otherwise it opens LogIn
                // directly. The subprocess title is the same in both branches.
                AuthenticationSubprocessType.Login ->
                    if (isSouthKoreanConsentRequired) {
                        PrivacyPolicy(
                            stringResource(R.string.Auth_LogIn_Title),
                            true,
                        )
                    } else {
                        LogIn
                    } to stringResource(R.string.Onboarding_Login_Subprocess_Title)

                // Same consent rule as Login, but the fallback start is the provider picker and
                // the policy uses the account-setup title.
                AuthenticationSubprocessType.AccountSetup ->
                    if (isSouthKoreanConsentRequired) {
                        PrivacyPolicy(
                            stringResource(R.string.Onboarding_AccountSetup_Title),
                            true,
                        )
                    } else {
                        AuthenticationProviderPicker
                    } to stringResource(R.string.LandingIntro_Welcome_Title)

                // Privacy always starts at the policy, with the flag set to false. This type also
                // gets no close button below.
                AuthenticationSubprocessType.Privacy ->
                    PrivacyPolicy(
                        stringResource(R.string.Onboarding_AccountSetup_Title),
                        false,
                    ) to stringResource(R.string.LandingIntro_Welcome_Title)
            }

        val navController = rememberNavController()
        TrackScreenViews(navController, screenViewTracker)
        val context = LocalContext.current

        val activity = LocalActivity.current

        LifecycleEventEffect(
            event = Lifecycle.Event.ON_RESUME,
            onEvent = {
                activity?.resetRequestedOrientation(
                    exitActivityUnlessPortraitNavRoute = exitActivityUnlessPortraitNavRoute(navController),
                )
            },
        )

        val visibility = remember { mutableStateOf(VisibilityState.Visible) }
        val updatedEmailAuthStateHolder = rememberUpdatedState(emailAuthStateHolder)

        val updatedSubprocessListener = rememberUpdatedState(subprocessListener)

        LaunchedEffect(visibility.value) {
            // Keyed only on visibility. A change to resetAuthState alone does not re-notify; its
            // current value is read when visibility next changes.
            updatedEmailAuthStateHolder.value.onVisibilityChanged(
                visibility.value,
                resetAuthState,
                updatedSubprocessListener.value,
            )
        }

        val closeAction =
            remember(navController) {
                { navController.cancel(visibility) }
            }

        val scope = rememberCoroutineScope()
        var startAnimation by rememberSaveable { mutableStateOf(false) }

        val setupAction: () -> Unit = {
            scope.launch {
                // The two state writes below run only after start returns. If start throws, the
                // coroutine ends and neither flag is set.
                accountSetup.start(context, navController, resetAuthState)
                startAnimation = true
                visibility.value = VisibilityState.Visible
            }
        }

        val navbarTitle =
            if (type == AuthenticationSubprocessType.Login) {
                // Used only by the sign-up route. The subprocess title chosen above is separate.
                stringResource(R.string.Auth_LogIn_Title)
            } else {
                stringResource(R.string.Onboarding_AccountSetup_Title)
            }

        val visibilityValue = visibility.value
        val showCloseButton = type != AuthenticationSubprocessType.Privacy
        SubprocessNavHost(
            navController = navController,
            startDestination = startDestination,
            visibility = visibilityValue,
            title = title,
            showCloseButton = showCloseButton,
            onCancel = closeAction,
            graph = {
                composable<AuthenticationProviderPicker> {
                    EmailPasswordSignUpRoute(
                        navController = navController,
                        onNavigateUp = closeAction,
                        navbarTitle = navbarTitle,
                    )
                }

                composable<PrivacyPolicy> {
                    PrivacyPolicyRoute(
                        onNavigateUp = closeAction,
                        setupAction = setupAction,
                        type = type,
                    )
                }

                composable<LogIn> {
                    // Cancelling setup only sets resetAuthState. That saveable flag is later
                    // passed to account setup and to the visibility notification.
                    EmailPasswordLogInRoute(
                        onNavigateUp = closeAction,
                        onBeginSetup = setupAction,
                        startAnimation = startAnimation,
                        onCancelSetup = { resetAuthState = true },
                        context = context,
                    )
                }
            },
        )
    }

/**
 * Unlike the authentication subprocess, which skips orientation handling when there is no
 * Activity, this destination throws without one.
 */
internal fun connectivitySubprocessDestination(
    subprocessListener: c_2,
    onboardingCoordinator: OnboardingCoordinator,
    connectivityRequirements: ConnectivityRequirements,
    screenViewTracker: ScreenViewTracker,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val context = LocalContext.current
        val activity =
            LocalActivity.current
                ?: throw IllegalStateException(
                    "No Activity found. OnboardingConnectivityNavigation needs to be within an Activity context.",
                )
        val navController = rememberNavController()
        val visibility = remember { mutableStateOf(VisibilityState.Visible) }
        val startDestinationState = remember { mutableStateOf<Any?>(null) }
        val updatedSubprocessListener = rememberUpdatedState(subprocessListener)
        val updatedOnboardingCoordinator = rememberUpdatedState(onboardingCoordinator)

        val closeAction: () -> Unit = { visibility.value = VisibilityState.Hidden }

        LaunchedEffect(visibility.value) {
            // Keyed on visibility, so the coordinator hears every change, including the first
            // Visible value. The updated-state holders let it use the latest coordinator and
            // listener without restarting the effect.
            updatedOnboardingCoordinator.value.onVisibilityChanged(
                visibility.value,
                updatedSubprocessListener.value,
            )
        }

        LaunchedEffect(true) {
            // Runs once when this destination enters composition. The result lives in plain
            // remembered state, so it is looked up again if the state is lost, for example on a
            // configuration change.
            startDestinationState.value = connectivityRequirements.findStartDestination(activity, visibility)
        }

        // The nav host is shown only once the start destination is known
        val startDestination = startDestinationState.value
        if (startDestination != null) {
            // Screen tracking and the connectivity effect start only once the start destination is
            // known, because they sit inside this null check.
            TrackScreenViews(navController, screenViewTracker)
            ConnectivityRequirementsEffect(activity, navController, connectivityRequirements)
            // Closing here only sets visibility to Hidden. The coordinator learns of it through
            // the effect keyed on visibility.
            SubprocessNavHost(
                navController = navController,
                startDestination = startDestination,
                visibility = visibility.value,
                title = stringResource(R.string.OnboardingSearch_SubprocessTitle),
                onCancel = closeAction,
                graph = {
                    connectivityDestinations(
                        closeAction,
                        onboardingCoordinator,
                        connectivityRequirements,
                        activity,
                        navController,
                        visibility,
                        context,
                    )
                },
            )
        }
    }

internal fun infoDestination(
    onPrimaryAction: (InfoRoute) -> Unit,
    onDismiss: (InfoRoute) -> Unit,
    onSecondaryAction: ((InfoRoute) -> Unit)?,
    onTertiaryAction: ((InfoRoute) -> Unit)?,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val route = backStackEntry.toRoute<InfoRoute>()
        val colors = LocalAppTheme.current.colors
        val primaryAction = { onPrimaryAction(route) }
        val dismissAction = { onDismiss(route) }
        val secondaryAction: (() -> Unit)? =
            if (route.showSecondaryAction && onSecondaryAction != null) {
                { onSecondaryAction(route) }
            } else {
                // Null when the route does not ask for this action or no handler was supplied.
                null
            }
        val tertiaryAction: (() -> Unit)? =
            if (route.showTertiaryAction && onTertiaryAction != null) {
                { onTertiaryAction(route) }
            } else {
                // Same rule as the secondary action: both the route flag and a handler are
                // required.
                null
            }
        InfoScreen(
            route.content,
            route.image,
            route.style,
            ButtonLabel.Continue,
            colors,
            primaryAction,
            dismissAction,
            secondaryAction,
            tertiaryAction,
        )
    }

/**
 * No route arguments are read; everything comes from the captured parameters.
 */
internal fun authenticationDestination(
    viewModel: AuthenticationViewModel,
    browserLauncher: BrowserLauncher,
    resultHandler: AuthenticationResultHandler,
    onboardingCoordinator: OnboardingCoordinator,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        j1_2.d(viewModel, browserLauncher, resultHandler, onboardingCoordinator)
    }

