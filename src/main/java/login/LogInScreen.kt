@file:JvmName("LogInScreenRoute")

package login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.social.LinkOpener
import app.social.LinkTarget
import app.social.TransitionType
import app.domain.ServerSelectorViewState
import app.login2.LoginScreen
import app.screens.auth.LogInScreenState
import app.ui.func.ThunkFunction
import authflow.AuthFlow
import browser.BrowserLauncher
import kotlinx.coroutines.launch
import net.dalnora.app.R

/**
 * The onboarding's log-in screen: the email/password form with the Google and Facebook buttons
 * (app.login2.LoginScreen), run through [authFlow]. [passwordResetEmail] prefills the email once
 * (then [onPasswordResetEmailConsumed]); back calls [onNavigateUp]; after a successful log-in
 * [onBeginSetup] runs. "Forgot password" asks for the email and sends the reset mail.
 */
@Composable
fun LogInScreen(
    passwordResetEmail: String?,
    onPasswordResetEmailConsumed: () -> Unit,
    onNavigateUp: () -> Unit,
    onBeginSetup: () -> Unit,
    authFlow: AuthFlow,
    browserLauncher: BrowserLauncher,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var state by remember { mutableStateOf<LogInScreenState>(LogInScreenState.Ready) }
    var showPasswordReset by remember { mutableStateOf(false) }
    var resetMessage by remember { mutableStateOf<String?>(null) }
    val currentOnBeginSetup by rememberUpdatedState(onBeginSetup)

    // Runs once per successful log-in.
    if (state == LogInScreenState.LoggedIn) {
        LaunchedEffect(true) {
            currentOnBeginSetup()
            state = LogInScreenState.Ready
        }
    }

    val forgotPasswordAction = remember {
        object : ThunkFunction<Unit> {
            override fun invoke() {
                showPasswordReset = true
            }
        }
    }
    // Opens the privacy policy sliding up, as SwitchSettingsSupplier kind 10 does for the other
    // onboarding screens' terms links.
    val termsAction = remember(context) {
        object : ThunkFunction<Unit> {
            override fun invoke() {
                LinkOpener.openLinkWithTransition(context, LinkTarget.PRIVACY_POLICY, TransitionType.SLIDE_UP)
            }
        }
    }

    LoginScreen(
        logInViewState = state,
        serverSelectorViewState = ServerSelectorViewState.Hidden,
        prefilledEmail = passwordResetEmail,
        onPrefilledEmailConsumed = onPasswordResetEmailConsumed,
        onBackClick = onNavigateUp,
        onLogInClick = { email, password ->
            val errors = authFlow.validate(email, password)
            if (errors != null) {
                state = LogInScreenState.Error(errors)
            } else {
                state = LogInScreenState.Loading
                scope.launch { state = authFlow.logIn(email, password) }
            }
        },
        onSocialLogInClick = { provider ->
            state = LogInScreenState.SocialLoading
            scope.launch { state = authFlow.socialLogIn(provider) }
        },
        onErrorShown = { state = LogInScreenState.Ready },
        onChangeServerClick = {},
        onServerSelectorDismiss = {},
        onServerSelected = {},
        forgotPasswordButtonAction = forgotPasswordAction,
        termsButtonAction = termsAction,
    )

    if (showPasswordReset) {
        var email by remember { mutableStateOf(passwordResetEmail.orEmpty()) }
        AlertDialog(
            onDismissRequest = { showPasswordReset = false },
            title = { Text(stringResource(R.string.Auth_ForgotPassword)) },
            text = {
                Column {
                    OutlinedTextField(
                        value = email,
                        onValueChange = { email = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(R.string.ForgotPassword_EmailHint)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                val sentMessage = stringResource(R.string.ActionSheet_ForgotPassword_SuccessMessage)
                val failedMessage = stringResource(R.string.Alert_ErrorTitle)
                TextButton(
                    onClick = {
                        showPasswordReset = false
                        val address = email
                        scope.launch {
                            resetMessage = if (authFlow.resetPassword(address)) sentMessage else failedMessage
                        }
                    },
                    enabled = email.isNotBlank(),
                ) { Text(stringResource(R.string.ForgotPassword_ResetButton)) }
            },
            dismissButton = {
                TextButton(onClick = { showPasswordReset = false }) { Text(stringResource(R.string.Action_Cancel)) }
            },
        )
    }

    resetMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { resetMessage = null },
            confirmButton = { TextButton(onClick = { resetMessage = null }) { Text(stringResource(R.string.Action_Done)) } },
            text = { Text(message) },
        )
    }
}
