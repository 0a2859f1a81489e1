/*
 * Hosts the login screen by taking a LoginViewModel from the current ViewModelStoreOwner and
 * collecting its UI events and form state in a lifecycle-aware way. Certain event values, and an
 * intent carrying data, each launch a one-shot effect that calls back into the view model or the
 * caller. Results from the credential handler are passed back to the view model whenever they
 * change. Everything else goes to LoginContent as state values plus view-model method references.
 * awaitStarted suspends until a lifecycle reaches STARTED.
 */
package app.login2

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.android.gms.location.b_2

import credentialui.rememberCredentialResultHandler
import flows.collectAsLifecycleState
import login.CredentialRequest
import app.screens.auth.FacebookLogIn
import login.LoggedIn
import app.screens.auth.LoginViewModel
import privacy.onboarding.OnboardingActionReference
import addflow.SwitchSettingsSupplier

import kotlinx.coroutines.suspendCancellableCoroutine

@Composable
fun LoginScreen(
    prefilledEmail: String?,
    onPrefilledEmailConsumed: () -> Unit,
    onBackClick: () -> Unit,
    onLoggedIn: () -> Unit,
    onboardingActionReference: OnboardingActionReference?,
    switchSettingsSupplier: SwitchSettingsSupplier?,
) {
    // Without an owner, checkNotNull throws IllegalStateException with this message.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = b_2.T(viewModelStoreOwner)
    // Owners that provide default creation extras pass them to the factory; any other owner gets
    // CreationExtras.Empty.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // viewModel returns the instance already stored for this owner and class, so recompositions
    // share one view model.
    val loginViewModel = viewModel(LoginViewModel::class, viewModelStoreOwner, factory = factory, extras = extras)
    val collectAsLifecycleState = collectAsLifecycleState(loginViewModel.uiEvents)
    val collectAsLifecycleState2 = collectAsLifecycleState(loginViewModel.formStateHolder.state)
    val credentialResultHandler = rememberCredentialResultHandler()
    val context = LocalContext.current
    val activity = LocalActivity.current
    val currentIntent = rememberUpdatedState(activity?.intent)

    if (collectAsLifecycleState.value == LoggedIn) {
        val currentOnLoggedIn = rememberUpdatedState(onLoggedIn)
        // The constant key makes the effect run once while this branch stays composed. If the
        // event changes and later returns to LoggedIn, the branch re-enters composition and the
        // effect runs again.
        LaunchedEffect(true) {
            currentOnLoggedIn.value()
        }
    }

    // A launch intent carrying data (e.g. a link) is handed to the view model once
    if (currentIntent.value?.data != null) {
        LaunchedEffect(true) {
            loginViewModel.handleIntent(currentIntent.value)
        }
    }

    if (collectAsLifecycleState.value is CredentialRequest) {
        LaunchedEffect(true) {
            loginViewModel.requestCredentials(credentialResultHandler)
        }
    }

    // A safe cast gives null for any other event type, and then no Facebook effect is composed.
    val facebookLogIn = collectAsLifecycleState.value as? FacebookLogIn
    if (facebookLogIn != null) {
        LaunchedEffect(true) {
            loginViewModel.logInWithFacebook(context, facebookLogIn)
        }
    }

    val authResult = credentialResultHandler.resultState.value
    // The effect restarts each time the handler's result value changes, and it also runs once on
    // first composition with the current value.
    LaunchedEffect(authResult) {
        loginViewModel.onAuthResult(credentialResultHandler)
    }

    LoginContent(
        collectAsLifecycleState.value,
        collectAsLifecycleState2.value,
        prefilledEmail,
        onPrefilledEmailConsumed,
        onBackClick,
        loginViewModel::logIn,
        { provider -> loginViewModel.logInWith(context, provider) },
        loginViewModel::onErrorShown,
        loginViewModel::showServerSelector,
        loginViewModel::cancelSelectServer,
        loginViewModel::selectServer,
        onboardingActionReference,
        switchSettingsSupplier,
    )
}

/**
 * Suspends until [lifecycle] is at least started; returns right away if it already is.
 */
suspend fun awaitStarted(lifecycle: LifecycleRegistry) {
    // The fast path means an already started lifecycle never registers an observer.
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startedObserver = AwaitStartedObserver(continuation)
            observer = startedObserver
            lifecycle.addObserver(startedObserver)
        }
    } finally {
        // The observer is removed whether the wait completed, was cancelled or failed; it stays
        // null if the suspend block never ran.
        observer?.let { lifecycle.removeObserver(it) }
    }
}
