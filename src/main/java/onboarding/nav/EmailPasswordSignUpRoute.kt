package onboarding.nav

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.s
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.destination.PrivacyPolicy
import app.domain.ServerSelectorViewState
import app.quirks.UiHelpers
import authflow.AuthFlow
import kotlinx.coroutines.launch
import signup.SignUpReady
import signup.SignUpState
import signup.SignedUp
import signup.Submitting

/**
 * The account-setup step's e-mail sign-up (UiHelpers.signUpScreen): the name, e-mail and password go to the
 * server's account creation (AuthFlow.signUp, TaggedDelegate.register); once the account is made and signed in,
 * [navController] goes on to the privacy step under [navbarTitle]. Back calls [onNavigateUp].
 */
@Composable
internal fun EmailPasswordSignUpRoute(
    navController: NavController,
    onNavigateUp: () -> Unit,
    navbarTitle: String,
) {
    val context = LocalContext.current
    val authFlow = remember { AuthFlow(context) }
    val scope = rememberCoroutineScope()
    val messageHost = remember { SnackbarHostState() }
    var state by remember { mutableStateOf<SignUpState>(SignUpReady.INSTANCE) }

    // Runs once per account made.
    if (state === SignedUp.INSTANCE) {
        LaunchedEffect(true) {
            navController.navigate(PrivacyPolicy(navbarTitle, true))
            state = SignUpReady.INSTANCE
        }
    }

    UiHelpers.signUpScreen(
        state,
        ServerSelectorViewState.Hidden,
        onNavigateUp,
        { name, email, password ->
            state = Submitting.INSTANCE
            scope.launch { state = authFlow.signUp(name as String, email as String, password as String) }
        },
        { state = SignUpReady.INSTANCE },
        {},
        {},
        {},
        messageHost,
        s.of(currentComposer),
        0,
    )
}
