/*
 * Draws the email-and-password log-in screen with social buttons, an optional server label and a
 * terms footer, plus two okio file helpers. LoginScreen owns the text field states, password
 * visibility and a one-shot prefill flag. It shows a loading indicator during either loading state
 * and passes state and callbacks down to LoginContent. LoginContent maps the current error to
 * per-field messages and lays out the form. A prefilled email is written into the field once, the
 * caller is told it was consumed, and LoginContent scrolls to the top before clearing the flag.
 */
package app.login2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.dalnora.app.R
import privacy.onboarding.ButtonAction
import addflow.OnboardingTermsAction
import app.domain.MessageEvent as Server
import app.domain.ServerSelectorSheet
import app.domain.ServerSelectorViewState
import app.util5.verticalScrollWithIndicator
import hs.Spacing
import java.io.FileNotFoundException
import java.io.IOException
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import app.theme2.LocalButtonStyles
import app.theme2.AppColors
import no.nordicsemi.android.support.v18.scanner.ScreenWithLoadingIndicator
import okio.FileSystem
import okio.Path
import app.dalnora.ui.ServerLabel
import app.dalnora.ui.TermsFooter
import app.dalnora.ui.edgePadding
import app.ui.util.onClickAction
import app.device4.screenInsetsPadding
import app.compose.ui.AppDivider
import app.compose.ui.AppText
import app.compose.ui.MainToolBar
import app.compose.ui.PrimaryButton
import app.compose.ui.SocialLogInButton
import app.screens.auth.AuthProvider
import app.screens.auth.EmailTextField
import app.screens.auth.LogInError
import app.screens.auth.LogInErrorDialog
import app.screens.auth.LogInScreenState as LogInViewState
import app.screens.auth.PasswordTextField
import app.screens.auth.SocialLogIn

/**
 * Holds only scroll position and footer height itself; every input value and action comes from the
 * caller.
 */
@Composable
private fun LoginContent(
    logInViewState: LogInViewState,
    serverSelectorViewState: ServerSelectorViewState,
    emailState: TextFieldState,
    passwordState: TextFieldState,
    passwordVisible: Boolean,
    emailPrefilled: Boolean,
    onPrefillHandled: () -> Unit,
    onPasswordVisibilityChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onLogInClick: (String, String) -> Unit,
    onSocialLogInClick: (AuthProvider) -> Unit,
    onChangeServerClick: () -> Unit,
    forgotPasswordButtonAction: ButtonAction?,
    termsButtonAction: OnboardingTermsAction?,
) {
    Column(
        Modifier.screenInsetsPadding().fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val focusManager = LocalFocusManager.current
        MainToolBar(
            stringResource(R.string.Auth_LogIn_Title),
            {
                // Focus leaves the text fields before the back action runs.
                focusManager.clearFocus()
                onBackClick()
            },
        )
        // Only Error states carry an error, and errors not tied to a field give no field messages;
        // wrong credentials put their text under the password field.
        val (emailFormatError, passwordFormatError) = when (val error = (logInViewState as? LogInViewState.Error)?.error) {
            is LogInError.FieldErrors -> {
                val emailMessage = if (error.invalidEmail) stringResource(R.string.FormError_InvalidEmail) else null
                // A flagged password shows the password hint text, not a separate error text.
                val passwordMessage = if (error.invalidPassword) stringResource(R.string.Form_PasswordHint) else null
                emailMessage to passwordMessage
            }
            LogInError.InvalidEmail -> {
                stringResource(R.string.FormError_InvalidEmail) to null
            }
            LogInError.InvalidUsernameOrPassword -> {
                "" to stringResource(R.string.ActionSheet_SignIn_InvalidUsernameOrPassword)
            }
            is LogInError.GenericError,
            is LogInError.OtherError,
            is SocialLogIn,
            null,
            -> null to null
        }

        val scrollState = rememberScrollState()

        // The effect runs each time this branch enters composition. onPrefillHandled sets the flag
        // false, which removes the branch, so a later prefill runs it again.
        if (emailPrefilled) {
            LaunchedEffect(true) {
                scrollState.animateScrollTo(0)
                onPrefillHandled()
            }
        }

        // Written by the footer's onSizeChanged below and read by the derived bottom padding.
        val footerHeight = remember { mutableIntStateOf(0) }
        // rememberUpdatedState lets the derivedStateOf block, built only once, see the current
        // keyboard height.
        val imeBottom by rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current))
        val density = LocalDensity.current
        // Keeps the content above the keyboard, minus the part the footer already covers
        val bottomPadding by remember {
            derivedStateOf {
                // Example: keyboard 900 px and footer 200 px give 700 px of padding; with the
                // keyboard hidden, 0 − 200 is coerced to 0.
                with(density) { (imeBottom - footerHeight.intValue).coerceAtLeast(0).toDp() }
            }
        }

        // weight(1F) gives this scrolling column the space left between the toolbar and the
        // footer.
        Column(
            Modifier
                .padding(bottom = bottomPadding)
                .verticalScrollWithIndicator(scrollState, Color((LocalAppColors.current as AppColors).scrollIndicator.toULong()))
                .weight(1F),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CompositionLocalProvider(LocalContentColor provides Color.Unspecified) {
                // This callback moves focus down, toward the password field.
                EmailTextField(emailState, emailFormatError) {
                    focusManager.moveFocus(FocusDirection.Down)
                }

                // This callback submits the form exactly as the log-in button does, with both
                // fields' current text.
                PasswordTextField(passwordState, passwordFormatError, passwordVisible, onPasswordVisibilityChange) {
                    focusManager.clearFocus()
                    onLogInClick(emailState.text.toString(), passwordState.text.toString())
                }
            }

            // Enabled only when both fields hold non-whitespace text; the social buttons depend on
            // the view state instead.
            PrimaryButton(
                stringResource(R.string.Action_LogIn),
                {
                    focusManager.clearFocus()
                    onLogInClick(emailState.text.toString(), passwordState.text.toString())
                },
                Modifier.edgePadding(bottom = 0.dp),
                LocalButtonStyles.current.primary,
                enabled = emailState.text.isNotBlank() && passwordState.text.isNotBlank(),
            )

            AppText(
                stringResource(R.string.Auth_ForgotPassword),
                Modifier.edgePadding(bottom = 0.dp).onClickAction(forgotPasswordButtonAction),
                Color((LocalAppColors.current as AppColors).link.toULong()),
                style = LocalAppTypography.current.body.copy(textDecoration = TextDecoration.Underline),
            )

            Row(
                Modifier.fillMaxWidth().padding(top = Spacing.L),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppDivider(Modifier.weight(1F).padding(start = Spacing.M))
                // The −2 sp offset, converted to dp, lifts the label slightly against the
                // dividers.
                AppText(
                    stringResource(R.string.Divider_Or),
                    Modifier
                        .padding(horizontal = Spacing.S)
                        .offset(y = with(LocalDensity.current) { (-2).sp.toDp() }),
                    style = LocalAppTypography.current.body,
                )
                AppDivider(Modifier.weight(1F).padding(end = Spacing.M))
            }

            Column(
                modifier = Modifier.padding(Spacing.M).width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.spacedBy(Spacing.S),
                horizontalAlignment = Alignment.Start,
            ) {
                // Ready and Error are the only states that enable social log-in, so both loading
                // states disable it.
                val socialLogInEnabled = logInViewState is LogInViewState.Ready ||
                        logInViewState is LogInViewState.Error
                SocialLogInButton(
                    stringResource(R.string.Auth_ContinueWith_Google),
                    painterResource(R.drawable.ic_google),
                    { onSocialLogInClick(AuthProvider.Google) },
                    Modifier.fillMaxWidth(),
                    socialLogInEnabled,
                )
                SocialLogInButton(
                    stringResource(R.string.Auth_ContinueWith_Facebook),
                    painterResource(R.drawable.ic_facebook),
                    { onSocialLogInClick(AuthProvider.Facebook) },
                    Modifier.fillMaxWidth(),
                    socialLogInEnabled,
                )
                // The server label appears only while the selector state is Visible.
                if (serverSelectorViewState is ServerSelectorViewState.Visible) {
                    ServerLabel(
                        serverSelectorViewState.serverName,
                        onChangeServerClick,
                        Modifier.fillMaxWidth().padding(Spacing.Xs),
                    )
                }
            }
        }

        TermsFooter(
            termsButtonAction,
            Modifier
                .onSizeChanged { footerHeight.intValue = it.height }
                .padding(Spacing.M)
                .navigationBarsPadding(),
        )
    }
}

/**
 * Holds the form state, applies a prefilled email, and layers the error dialog and server sheet
 * with the content under a loading indicator.
 */
@Composable
fun LoginScreen(
    logInViewState: LogInViewState,
    serverSelectorViewState: ServerSelectorViewState,
    prefilledEmail: String?,
    onPrefilledEmailConsumed: () -> Unit,
    onBackClick: () -> Unit,
    onLogInClick: (String, String) -> Unit,
    onSocialLogInClick: (AuthProvider) -> Unit,
    onErrorShown: () -> Unit,
    onChangeServerClick: () -> Unit,
    onServerSelectorDismiss: () -> Unit,
    onServerSelected: (Server) -> Unit,
    forgotPasswordButtonAction: ButtonAction?,
    termsButtonAction: OnboardingTermsAction?,
) {
    val emailState = rememberTextFieldState()
    val emailPrefilled = remember { mutableStateOf(false) }

    // This runs during composition. Once the field text equals the prefill, the condition fails,
    // so the same value is not written again. The caller is notified from an effect rather than
    // during composition.
    if (prefilledEmail != null && prefilledEmail != emailState.text.toString()) {
        emailState.setTextAndPlaceCursorAtEnd(prefilledEmail)
        emailPrefilled.value = true
        LaunchedEffect(true) {
            onPrefilledEmailConsumed()
        }
    }

    val passwordState = rememberTextFieldState()
    // rememberSaveable keeps the visibility choice across recreation.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }

    ScreenWithLoadingIndicator(
        logInViewState == LogInViewState.Loading || logInViewState == LogInViewState.SocialLoading,
        null,
        { BackHandler(onBack = onBackClick) },
    ) {
        // The dialog and the sheet each get the full state and decide for themselves whether to
        // show.
        LogInErrorDialog(logInViewState, onErrorShown)
        ServerSelectorSheet(serverSelectorViewState, onServerSelected, onServerSelectorDismiss)
        LoginContent(
            logInViewState = logInViewState,
            serverSelectorViewState = serverSelectorViewState,
            emailState = emailState,
            passwordState = passwordState,
            passwordVisible = passwordVisible.value,
            emailPrefilled = emailPrefilled.value,
            onPrefillHandled = { emailPrefilled.value = false },
            onPasswordVisibilityChange = { passwordVisible.value = it },
            onBackClick = onBackClick,
            onLogInClick = onLogInClick,
            onSocialLogInClick = onSocialLogInClick,
            onChangeServerClick = onChangeServerClick,
            forgotPasswordButtonAction = forgotPasswordButtonAction,
            termsButtonAction = termsButtonAction,
        )
    }
}

// Creates an empty file at path unless something already exists there.
fun createFile(fileSystem: FileSystem, path: Path) {
    // An existing entry of any kind is left untouched.
    if (!fileSystem.exists(path)) {
        // Failures from opening the sink are not caught and reach the caller.
        val sink = fileSystem.sink(path, false)
        try {
            // Closing the sink leaves the empty file behind; only RuntimeExceptions from close
            // propagate, and other exceptions are ignored.
            sink.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}

// Deletes everything inside dir, depth first; the first failure is rethrown once all entries were tried.
fun contentDelete(fileSystem : FileSystem, dir : Path) {
    val files = try {
        fileSystem.list(dir)
    } catch (_: FileNotFoundException) {
        // A missing directory counts as already empty.
        return
    }
    var deletionException: IOException? = null
    for (file in files) {
        try {
            // Subdirectories are emptied first, since okio cannot delete a directory that still
            // has entries.
            if (fileSystem.metadata(file).isDirectory) {
                contentDelete(fileSystem, file)
            }
            fileSystem.delete(file)
        } catch (e : IOException) {
            // Only the first IOException is kept; later ones are dropped.
            if (deletionException == null) {
                deletionException = e
            }
        }
    }
    // dir itself is never deleted, only its contents.
    if (deletionException != null) throw deletionException
}
