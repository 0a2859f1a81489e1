// Kinds of DalnoraUiUtilsKt.kt that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/ui/util/DalnoraUiUtilsKt.kt (session 5, K11). No file calls: navigateToAccountSetup,
// OperationState.isDone, RingDeviceSection, RingGuideScreen, ErrorDialog(LoginError) (sociallogin's ErrorDialog call is the
// social-provider dialog app/screens/auth/LoginScreenContent calls SocialErrorDialog), clickableTextWithRipple, areAllGranted,
// resolvePermissionState (app/denials/PermissionDenials does that job), parseServerVersion, wrapWithPair. Called only from
// code nothing builds: LoginScreen (sociallogin/SearchContentLambda, which no file constructs) -> sociallogin.LoginScreenContent
// (built only by LoginScreen) -> AccountSetupContent -> LoginButtons; ObserveDestinationChanges (ComposableSwitchLambda kind 4,
// and no file constructs ComposableSwitchLambda). Each needs names that exist nowhere in the tree.

package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import auth.AuthAction
import auth.NavOptionsLambda
import net.dalnora.app.R
import components.AppActionButton
import components.AppAlertDialogView
import app.compose.ui.AppText
import components.AppTitleBar
import components.ClickableAnnotatedText
import components.Divider
import components.ExtendedButton
import components.NavigationBackIcon
import errors.LoginError
import guide.BeginnersGuidePage
import guide.BeginnersGuideRingContent
import guide.RingGuideViewState
import guide.SecondaryAction
import java.util.Locale
import login.LoginButtonsMeasurePolicy
import sociallogin.LoginScreenContent
import app.screens.auth.LoginViewState
import modifiers.verticalScrollWithFade
import navigation.NavigationLambda
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import permissions.PermissionRequestType
import permissions.PermissionStatus
import ring.RingState
import routes.AccountSetupRoute
import serverselector.Server
import serverselector.ServerSelectorViewState
import status.OperationState
import textstyle.highlightSpans
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import app.theme2.AppColors
import theme.LocalButtonStyles
import theme.Spacing
import theme.asPrimary
import theme.asSecondary

fun androidx.navigation.NavController.navigateToAccountSetup(fromProLoginScreen: Boolean) {
    val navigationLambda = NavigationLambda(5)
    navigate(
        AccountSetupRoute(AuthenticationSubprocessType.AccountSetup, fromProLoginScreen),
        NavOptionsLambda(3, navigationLambda)
    )
}

internal val OperationState.isDone: Boolean
    get() {
        return when (this) {
            // Failed and Cancelled count as done alongside Completed. With no else branch, a new
            // state must be classified here.
            OperationState.Completed, OperationState.Failed, OperationState.Cancelled -> true
            is OperationState.InProgress, OperationState.Idle -> false
        }
    }

@Composable
fun RingDeviceSection(
    modifier: Modifier,
    deviceColor: Int,
    isRinging: Boolean,
    isButtonEnabled: Boolean,
    onButtonClick: () -> Unit,
) {
    val shape = RoundedCornerShape(15)
    Column(
        modifier = modifier
            .then(e2.l1_2.a)
            .clip(shape)
            .background(Color((LocalAppColors.current as AppColors).surface.toULong()), RectangleShape)
            .border(1.dp, Color((LocalAppColors.current as AppColors).surfaceVariant.toULong()), shape)
            .padding(horizontal = Spacing.extraLarge),
        verticalArrangement = e2.k.e,
        horizontalAlignment = s3.c_2.u0,
    ) {
        rg.s.o(
            isRinging,
            Color(deviceColor),
            e2.l1_2.d(Modifier.padding(top = Spacing.extraLarge), 0f, 80f, 1)
        )
        // Locale.ROOT keeps upper-casing independent of the device locale, for example Turkish
        // dotted i.
        val primaryTitle = if (isRinging) {
            stringResource(R.string.BeginnersGuide_StopRing_SecondaryTitle)
        } else {
            stringResource(R.string.BeginnersGuide_RingDalnora_SecondaryTitle)
        }.uppercase(Locale.ROOT)
        AppText(
            text = primaryTitle,
            modifier = Modifier.padding(top = Spacing.large),
            color = Color((LocalAppColors.current as AppColors).textPrimary.toULong()),
            style = LocalAppTypography.current.label,
        )
        val description = if (isRinging) {
            stringResource(R.string.BeginnersGuide_StopRing_SecondaryDescription)
        } else {
            stringResource(R.string.BeginnersGuide_RingDalnora_SecondaryDescription)
        }
        AppText(
            text = description,
            modifier = Modifier.padding(top = Spacing.small),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.asSecondary(),
        )
        // The button switches to the destructive style while ringing.
        val (buttonTitle, buttonStyle) = if (isRinging) {
            Pair(
                stringResource(R.string.BeginnersGuide_StopRing_ButtonTitle),
                LocalButtonStyles.current.destructive
            )
        } else {
            Pair(
                stringResource(R.string.BeginnersGuide_RingDalnora_ButtonTitle),
                LocalButtonStyles.current.primary
            )
        }
        AppActionButton(
            text = buttonTitle,
            onClick = onButtonClick,
            modifier = Modifier.padding(top = Spacing.large, bottom = Spacing.xxLarge),
            style = buttonStyle,
            enabled = isButtonEnabled,
        )
    }
}

@Composable
fun RingGuideScreen(
    viewState: RingGuideViewState,
    onRingClick: () -> Unit,
    onStopRingingClick: () -> Unit,
    onCloseClick: e.o_2,
) {
    val ringState = viewState.ringState
    // Pending and stopping states count as ringing, so the stop texts stay shown until the state
    // leaves them.
    val isRinging = ringState == RingState.RINGING ||
            ringState == RingState.STOPPING_RING ||
            viewState.isRingPending
    val title = if (isRinging) {
        stringResource(R.string.BeginnersGuide_StopRing_Title)
    } else {
        stringResource(R.string.BeginnersGuide_RingDalnora_Title)
    }
    val description = if (isRinging) {
        stringResource(R.string.BeginnersGuide_StopRing_PrimaryDescription)
    } else {
        stringResource(R.string.BeginnersGuide_RingDalnora_PrimaryDescription)
    }
    BeginnersGuidePage(
        title,
        description,
        onCloseClick,
        content = { BeginnersGuideRingContent(isRinging, onStopRingingClick, onRingClick, viewState) },
    )
}

@Composable
internal fun ErrorDialog(
    errorToShow: LoginError,
    onCloseClick: () -> Unit,
    onDismissed: () -> Unit,
) {
    AppAlertDialogView(
        title = stringResource(R.string.dialog_title_error),
        message = stringResource(errorToShow.messageResId),
        positiveButtonText = stringResource(R.string.dialog_button_close),
        onPositiveButtonClick = onCloseClick,
        onDismiss = onDismissed,
    )
}

fun Modifier.clickableTextWithRipple(
    onClick: () -> Unit,
    enabled: Boolean = true,
    rippleColor: Color = z3.r_2.g,
    shape: Shape = RoundedCornerShape(8),
    paddings: PaddingValues = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
): Modifier = t9.t_2.u(
    this.background(z3.r_2.f, shape).clip(shape),
    onClick,
    enabled,
    rippleColor,
    0f,
    null,
    120
).padding(paddings)

fun Map<*, PermissionStatus>.areAllGranted(): Boolean {
    // An empty map counts as not granted.
    return isNotEmpty() && all { it.value == PermissionStatus.Granted }
}

fun Collection<PermissionStatus>.resolvePermissionState(): PermissionRequestType? {
    // Priority is ShouldShowRationale, then SettingsOnly, then Normal. Non-denied entries are
    // ignored, and null means nothing was denied, including an empty collection.
    if (any { (it as? PermissionStatus.Denied)?.requestType == PermissionRequestType.ShouldShowRationale }) {
        return PermissionRequestType.ShouldShowRationale
    }

    if (any { (it as? PermissionStatus.Denied)?.requestType == PermissionRequestType.SettingsOnly }) {
        return PermissionRequestType.SettingsOnly
    }

    if (any { (it as? PermissionStatus.Denied)?.requestType == PermissionRequestType.Normal }) {
        return PermissionRequestType.Normal
    }

    return null
}

/**
 * Returns null when the header is missing or not numeric. Both cases are logged.
 */
internal fun jk.f_2.parseServerVersion(): Long? {
    val versionHeaderText = a().e("Dalnora-Server-Version")
    if (versionHeaderText != null) {
        return try {
            versionHeaderText.toLong()
        } catch (e: NumberFormatException) {
            if (a40.b_2.a(7)) {
                a40.b_2.d(7, "Failed to parse version \"Dalnora-Server-Version\" $versionHeaderText", e)
            }
            null
        }
    }
    a40.b_2.d(7, null, Exception("No \"Dalnora-Server-Version\" in response - ${fe.e_2.B(this).x()}"))
    return null
}

// Emits each value paired with the value before it, starting from (initial, initial).
internal fun <T> sn.i_2.wrapWithPair(initial: T): p00.b_2 {
    return p00.b_2(
        Pair(initial, initial),
        this
    ) { previous: Pair<T, T>, current: T -> Pair(previous.second, current) }
}

@Composable
fun LoginButtons(
    loginButtonsEnabled: Boolean,
    onChooseGoogleAuthentication: () -> Unit,
    onChooseEmailAuthentication: AuthAction,
    containerMod: Modifier,
) {
    Layout(
        content = {
            ExtendedButton(
                text = stringResource(R.string.Auth_ContinueWith_Google),
                iconPainter = painterResource(R.drawable.ic_google),
                onClick = onChooseGoogleAuthentication,
                modifier = Modifier.layoutId("GoogleSocialLogInButton"),
                enabled = loginButtonsEnabled,
            )
            Divider(
                modifier = Modifier
                    .padding(vertical = Spacing.extraLarge)
                    .layoutId("Divider")
            )
            ExtendedButton(
                text = stringResource(R.string.Auth_ContinueWithEmail),
                iconPainter = null,
                onClick = onChooseEmailAuthentication,
                modifier = Modifier.layoutId("ContinueWithEmailButton"),
                enabled = loginButtonsEnabled,
            )
        },
        modifier = containerMod,
        measurePolicy = remember { LoginButtonsMeasurePolicy },
    )
}

@Composable
internal fun LoginScreen(
    viewState: LoginViewState,
    serverSelectorViewState: ServerSelectorViewState,
    onBackClick: () -> Unit,
    onGoogleLogInClick: () -> Unit,
    onErrorShown: () -> Unit,
    onEmailLogInClick: AuthAction,
    onEmailRegisterClick: AuthAction,
    onChangeServer: SecondaryAction,
    onChangeServerClick: () -> Unit,
    onServerSelectorDismiss: () -> Unit,
    onServerSelected: (Server) -> Unit,
) {
    no.nordicsemi.android.support.v18.scanner.b_2.a(
        viewState == LoginViewState.Loading || viewState == LoginViewState.LoggedIn,
        null,
        { NavigationBackIcon(onBackClick) },
        {
            LoginScreenContent(
                viewState,
                onErrorShown,
                serverSelectorViewState,
                onServerSelected,
                onServerSelectorDismiss,
                onBackClick,
                onEmailLogInClick,
                onEmailRegisterClick,
                onGoogleLogInClick,
                onChangeServer,
                onChangeServerClick,
            )
        },
    )
}

@Composable
fun AccountSetupContent(
    viewState: LoginViewState,
    serverSelectorViewState: ServerSelectorViewState,
    onBackClick: () -> Unit,
    onContinueWithEmailClick: AuthAction,
    onLogInClick: AuthAction,
    onGoogleLogInClick: () -> Unit,
    onChangeServer: SecondaryAction,
    onChangeServerClick: () -> Unit,
) {
    Column(
        modifier = te.m_2.l(Modifier).then(e2.l1_2.b),
        verticalArrangement = e2.k.c,
        horizontalAlignment = s3.c_2.u0,
    ) {
        AppTitleBar(
            title = stringResource(R.string.Onboarding_AccountSetup_Title),
            onBackClick = onBackClick,
        )
        val scrollState = rememberScrollState()
        val canScrollForward = remember { derivedStateOf { scrollState.canScrollForward } }
        Column(
            modifier = e2.l1_2.a
                .weight(1f)
                .verticalScrollWithFade(scrollState, Color((LocalAppColors.current as AppColors).surfaceVariant.toULong()))
                .padding(horizontal = Spacing.extraLarge),
            verticalArrangement = e2.k.d,
            horizontalAlignment = s3.c_2.u0,
        ) {
            AppText(
                text = stringResource(R.string.Onboarding_AccountSetup_DescriptionText1),
                modifier = Modifier.padding(top = Spacing.extraSmall),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.asPrimary(),
            )
            AppText(
                text = stringResource(R.string.Onboarding_AccountSetup_DescriptionText2),
                modifier = Modifier.padding(top = Spacing.medium, bottom = Spacing.extraLarge),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.asSecondary(),
            )
            Spacer(modifier = Modifier.weight(1f))
            LoginButtons(
                loginButtonsEnabled = viewState is LoginViewState.Idle || viewState is LoginViewState.Error,
                onChooseGoogleAuthentication = onGoogleLogInClick,
                onChooseEmailAuthentication = onContinueWithEmailClick,
                containerMod = e2.l1_2.a.padding(bottom = if (canScrollForward.value) Spacing.medium else 0.dp),
            )
            if (serverSelectorViewState is ServerSelectorViewState.Visible) {
                rg.s.a(
                    serverSelectorViewState.server,
                    onChangeServerClick,
                    e2.l1_2.a.padding(vertical = Spacing.medium)
                )
            }
        }
        val logIn = stringResource(R.string.Action_LogIn)
        // The log-in word is appended as a separate string so highlightSpans can find the exact
        // same text to underline.
        val haveAccountText = stringResource(R.string.Auth_HaveAccount) +
                stringResource(R.string.empty_space_divider) + logIn
        ClickableAnnotatedText(
            text = haveAccountText.highlightSpans(listOf(logIn), SpanStyle(textDecoration = o5.l.c)),
            onClick = onLogInClick,
            onLongClick = onChangeServer,
            modifier = e2.e_2.p(Modifier.padding(Spacing.extraLarge)),
        )
    }
}

@Composable
internal fun ObserveDestinationChanges(
    navController: androidx.navigation.NavController,
    onDestinationChange: dn.e_2,
) {
    DisposableEffect(
        navController,
        remember(navController, onDestinationChange) { a2.b_2(24, navController, onDestinationChange) }
    )
}
