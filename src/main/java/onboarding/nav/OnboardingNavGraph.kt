/*
 * Builds the composable content for the log-in destination, passing LogInScreen a password-reset
 * email read from the back-stack entry's saved state and a callback that clears it.
 */
package onboarding.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import authflow.AuthFlow
import browser.BrowserLauncher
import login.LogInScreen

/**
 * The lambda collects the "emailPasswordReset" flow as state, so any write to that key recomposes
 * LogInScreen; the clear callback stores null, after which LogInScreen receives null.
 */
internal fun logInDestination(
    onNavigateUp: () -> Unit,
    onBeginSetup: () -> Unit,
    authFlow: AuthFlow,
    browserLauncher: BrowserLauncher,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { currentBackStackEntry ->
        val passwordResetEmail =
            currentBackStackEntry.savedStateHandle
                .getStateFlow<String?>("emailPasswordReset", null)
                .collectAsState()
                .value
        LogInScreen(
            passwordResetEmail,
            { currentBackStackEntry.savedStateHandle["emailPasswordReset"] = null },
            onNavigateUp,
            onBeginSetup,
            authFlow,
            browserLauncher,
        )
    }
