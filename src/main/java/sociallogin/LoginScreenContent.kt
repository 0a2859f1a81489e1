/*
 * Draws the login screen body as a two-argument composable lambda. It first shows a dialog picked
 * from the social log-in state, then a server picker while the firmware update state is Selecting,
 * then the account setup content. Dialog buttons and picker callbacks call back into the lambdas
 * held by the constructor. Each branch brackets its work between app.resources.Y with its own key
 * and p1.p(false).
 */
package sociallogin

import androidx.compose.runtime.s
import addflow.SwitchSettingsSupplier
import app.auth.facebook.DalnoraNotificationDismiss
import app.auth.facebook.UnknownAuthError as LogInFailed
import app.auth.facebook.FacebookAuthError as StepOneFacebookAuth
import app.auth.facebook.AuthState as SocialLogInState
import app.compose.ui.ErrorDialogType
import app.compose.ui.TextComponents
import app.compose.util.SocialProvider
import app.domain.FirmwareUpdateState
import app.domain.Selecting
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui.util.AccountSetupContent
import app.ui.util.ErrorDialog
import app.util4.AppHelpers
import privacy.onboarding.OnboardingActionReference
import y2.l

class LoginScreenContent(private val socialLogInState: SocialLogInState, private val onLogin: ThunkFunction, private val firmwareUpdateState: FirmwareUpdateState , private val dalnoraName: UnaryFunction, private val onBack :ThunkFunction, private val onEmailLogin: ThunkFunction, private val uiStateFirst: OnboardingActionReference, private val uiStateSecond: OnboardingActionReference, private val onRetry: ThunkFunction, private val dalnoraProductState: SwitchSettingsSupplier, private val onDismiss: ThunkFunction) : BinaryFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p1 = p1 as s
        val p2 = p2 as Int
        // p2 is read as a bit set: the check receives p2 and 1, and whether its low two bits
        // differ from 2. For p2 = 2 that gives 0 and false. When the check fails, nothing below
        // runs and app.resources.S is called instead.
        if (app.resources.P(p2 and 1, p2 and 3 != 2)) {
            when (val state = socialLogInState) {
                // Offline shows the Offline connection dialog, and both confirm and dismiss call
                // onLogin.
                OfflineState -> {
                    app.resources.Y(1565562597)
                    TextComponents.ConnectionDialog(text = ErrorDialogType.Offline, onConfirmClicked = onLogin, onDismissClicked = onLogin, s = p1, i = 6)
                    p1.p(false)
                }
                is SocialLogInErrorState -> {
                    app.resources.Y(1565912928)
                    val socialLogInError = state.socialLogInError
                    // An equality match on LogInFailed shows the Failed connection dialog, again
                    // with onLogin on both buttons.
                    if (socialLogInError == LogInFailed) {
                        app.resources.Y(1990178380)
                        TextComponents.ConnectionDialog(text = ErrorDialogType.Failed, onConfirmClicked = onLogin, onDismissClicked = onLogin, s = p1, i = 6)
                        p1.p(false)
                    } else if (socialLogInError is DalnoraNotificationDismiss) {
                        app.resources.Y(1990188064)
                        // A DalnoraNotificationDismiss error shows the dialog for the Google
                        // provider.
                        ErrorDialog(errorType = SocialProvider.Google, onConfirmClicked = onLogin, onDismissClicked = onLogin, s = p1, i = 6)
                        p1.p(false)
                    }  else if (socialLogInError == StepOneFacebookAuth) {
                        app.resources.Y(1990198241)
                        // StepOneFacebookAuth closes its group with p1.p(false) and then throws
                        // IllegalStateException, so this screen must never receive that error.
                        p1.p(false)
                        throw IllegalStateException("StepOneFacebookAuth is invalid error because it has not been implemented on this screen.")
                    } else {
                        // Any other error throws the value l.c returns for this key, without
                        // calling p1.p.
                        throw l.c(1990175970, p1, false)
                    }
                    // Runs only after the Failed and Google dialog branches.
                    p1.p(false)
                }
                else -> {
                    // Any other log-in state shows no dialog.
                    app.resources.Y(1566793638)
                    p1.p(false)
                }
            }

            val state2 = firmwareUpdateState
            // The server picker shows only while the state is Selecting. Picking a server calls
            // dalnoraName, and dismissing calls onBack.
            if (state2 is Selecting) {
                app.resources.Y(1566890110)
                AppHelpers.serverSelectionDialog(state2.serverOptions, dalnoraName, onBack, p1, 0)
                p1.p(false)
            } else {
                app.resources.Y(1567236070)
                p1.p(false)
            }

            // The account setup content is composed on every pass that gets past the first check,
            // after any dialog and picker, with both states and the remaining callbacks.
            AccountSetupContent(socialLogInState = socialLogInState, firmwareUpdateState = firmwareUpdateState, onContinueWithEmail = onEmailLogin, stepOneContent = uiStateFirst, stepTwoContent = uiStateSecond, onRetryClicked = onRetry, dalnoraProductState = dalnoraProductState, onDismissClicked = onDismiss, s = p1, i = 0)
        } else {
            app.resources.S()
        }
        return Unit
    }
}
