@file:JvmName("DalnoraUiUtilsKt")
@file:JvmMultifileClass

package app.ui.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import auth.AuthAction
import auth.NavOptionsLambda
import net.dalnora.app.R
import com.airbnb.lottie.LottieProperty
import com.google.android.gms.internal.measurement.g4_2
import com.google.firebase.analytics.FirebaseAnalytics
import components.AppActionButton
import components.AppAlertDialogView
import app.compose.ui.AppText
import components.AppTitleBar
import components.ClickableAnnotatedText
import components.Divider
import components.ExtendedButton
import components.NavigationBackIcon
import errors.LoginError
import guide.AnimationHeightCallback
import guide.BeginnersGuidePage
import guide.BeginnersGuideRingContent
import guide.RingGuideViewState
import guide.SecondaryAction
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher
import kotlin.experimental.xor
import login.LoginButtonsMeasurePolicy
import sociallogin.LoginScreenContent
import app.screens.auth.LoginViewState
import messages.MessageWithManualReminder
import modifiers.verticalScrollWithFade
import navigation.NavigationLambda
import net.dalnora.app.notifications.messagereminder.MessageWithManualReminderParcelable
import net.dalnora.app.notifications.messagereminder.NotificationActionMessageSetReminderReceiver
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import permissions.PermissionRequestType
import permissions.PermissionStatus
import app.processing.ManualReminderType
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

const val ZERO_A = 0

const val ZERO_B = 0

const val ZERO_C = 0

const val ZERO_D = 0

const val ZERO_E = 0

const val ZERO_F = 0

/**
 * Log tag shared by the capture-request helpers below.
 */
private const val TAG = "Camera2CaptureRequestBuilder"

fun androidx.navigation.NavController.navigateToAccountSetup(fromProLoginScreen: Boolean) {
    val navigationLambda = NavigationLambda(5)
    navigate(
        AccountSetupRoute(AuthenticationSubprocessType.AccountSetup, fromProLoginScreen),
        NavOptionsLambda(3, navigationLambda)
    )
}

internal fun parseCookieDate(limit: Int, string: String): Long {
    var pos = string.skipUntilTokenBoundary(0, limit, false)

    var day = -1
    var month = -1
    var year = -1
    var hour = -1
    var minute = -1
    var second = -1
    val matcher: Matcher = h60.j_2.n.matcher(string)
    while (pos < limit) {
        val end = string.skipUntilTokenBoundary(pos + 1, limit, true)
        matcher.region(pos, end)
        // The time pattern is tried first so a token like "12:30:00" is never read as a day or
        // year. Each field is taken from the first token that matches; later matches are ignored.
        if (hour == -1 && matcher.usePattern(h60.j_2.n).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (day == -1 && matcher.usePattern(h60.j_2.m).matches()) {
            day = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(h60.j_2.l_2).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the matched name's offset in the pattern text divided by four.
            // It is later decremented for Calendar's zero-based months.
            month = h60.j_2.l_2.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(h60.j_2.k).matches()) {
            year = matcher.group(1).toInt()
        }
        pos = string.skipUntilTokenBoundary(end + 1, limit, false)
    }
    // Two-digit years pivot at 70: "98" becomes 1998 and "05" becomes 2005. Four-digit years pass
    // through.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }
    // A field that never matched is still -1, so any missing or out-of-range part throws
    // IllegalArgumentException.
    require(year >= 1601)
    require(month != -1)
    require(day in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)
    val calendar = GregorianCalendar(i60.f_2.a)
    // Non-lenient, so an impossible date such as day 31 in a 30-day month throws when timeInMillis
    // is read instead of rolling over.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// Parses a comma separated list of values, each optionally followed by ";name=value" parameters.
internal fun String?.parseCookies(): List<xk.l> {
    if (this == null) {
        return emptyList()
    }
    // Lazy lists stay unallocated until something is added. Null or empty input returns
    // emptyList().
    val result = lazy(LazyThreadSafetyMode.NONE) { ArrayList<xk.l>() }
    var pos = 0
    while (pos <= lastIndex) {
        val cookieNamesAndValues = lazy(LazyThreadSafetyMode.NONE) { ArrayList<xk.m_2>() }
        var cookieEnd: Int? = null
        var index = pos
        while (true) {
            if (index > lastIndex) {
                result.value.add(
                    xk.l(
                        trimmedSubstring(pos, cookieEnd ?: index, this),
                        if (cookieNamesAndValues.isInitialized()) cookieNamesAndValues.value else emptyList()
                    )
                )
                break
            }
            when (this[index]) {
                ',' -> {
                    // A ',' closes the entry. "a;x=1, b" gives ("a", [x=1]) and ("b", []), while
                    // "a,,b" also yields an empty middle entry.
                    result.value.add(
                        xk.l(
                            trimmedSubstring(pos, cookieEnd ?: index, this),
                            if (cookieNamesAndValues.isInitialized()) cookieNamesAndValues.value else emptyList()
                        )
                    )
                    index++
                    break
                }
                ';' -> {
                    // The first ';' ends the entry's main value. Everything after it, up to ',',
                    // is parameters.
                    if (cookieEnd == null) cookieEnd = index
                    index++
                    val nameStart = index
                    var nameEnd = index
                    var parsedValueEnd: Int? = null
                    while (true) {
                        if (nameEnd > lastIndex) {
                            // A parameter without '=' is stored with an empty value.
                            addCookie(cookieNamesAndValues, this, nameStart, nameEnd, "")
                            break
                        }
                        val current = this[nameEnd]
                        if (current == ',' || current == ';') {
                            addCookie(cookieNamesAndValues, this, nameStart, nameEnd, "")
                            break
                        }
                        if (current != '=') {
                            nameEnd++
                            continue
                        }
                        val valueStart = nameEnd + 1
                        val (valueEnd, value) = when {
                            // A trailing '=' with nothing after it gives an empty value.
                            length == valueStart -> Pair(valueStart, "")
                            this[valueStart] != '"' -> {
                                var valuePos = valueStart
                                while (valuePos <= lastIndex) {
                                    val ch = this[valuePos]
                                    if (ch == ',' || ch == ';') break
                                    valuePos++
                                }
                                Pair(valuePos, trimmedSubstring(valueStart, valuePos, this))
                            }
                            else -> run quoted@{
                                // Starts after the opening quote, which sits at nameEnd + 1.
                                var valuePos = nameEnd + 2
                                val builder = StringBuilder()
                                while (valuePos <= lastIndex) {
                                    val ch = this[valuePos]
                                    if (ch == '"') {
                                        val afterQuote = valuePos + 1
                                        var next = afterQuote
                                        while (next < length && this[next] == ' ') {
                                            next++
                                        }
                                        // A quote closes the value only if optional spaces then
                                        // the end, ';' or ',' come next. Any other quote stays
                                        // part of the value.
                                        if (next == length || this[next] == ';' || this[next] == ',') {
                                            return@quoted Pair(afterQuote, builder.toString())
                                        }
                                    }
                                    // A backslash escapes the next character only when at least
                                    // three more characters follow it. Nearer the end it is
                                    // appended literally.
                                    if (ch == '\\' && valuePos < lastIndex - 2) {
                                        builder.append(this[valuePos + 1])
                                        valuePos += 2
                                        continue
                                    }
                                    builder.append(ch)
                                    valuePos++
                                }
                                // With no closing quote the scan runs to the end, and the value
                                // keeps its leading '"'.
                                Pair(valuePos, "\"" + builder.toString())
                            }
                        }
                        addCookie(cookieNamesAndValues, this, nameStart, nameEnd, value)
                        parsedValueEnd = valueEnd
                        break
                    }
                    // Resume after the parsed value, or at the ',' or ';' that ended the name, so
                    // the outer loop handles that separator.
                    index = parsedValueEnd ?: nameEnd
                }
                else -> index++
            }
        }
        pos = index
    }
    return if (result.isInitialized()) result.value else emptyList()
}

internal fun addCookie(
    requestCookies: Lazy<ArrayList<xk.m_2>>,
    string: String,
    startIndex: Int,
    endIndex: Int,
    value: String
) {
    val name = trimmedSubstring(startIndex, endIndex, string)
    // Blank parameter names, for example from ";;" or "; =v", are dropped.
    if (name.isEmpty()) return
    requestCookies.value.add(xk.m_2(name, value))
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

internal fun trimmedSubstring(startIndex: Int, endIndex: Int, string: String): String {
    // substring throws on out-of-range indices. The result is trimmed of surrounding whitespace.
    return string.substring(startIndex, endIndex).trim()
}

internal fun checkElementIndex(index: Int, size: Int) {
    // The fast path returns before any message is built. A negative index is reported before size
    // is looked at. A negative size raises IllegalArgumentException only when the index is not
    // negative.
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        t9.t_2.N("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        t9.t_2.N("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

internal fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    // Blame order is start index first, then end index, then their ordering, so only one problem
    // is reported.
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
        throw IndexOutOfBoundsException(
            if (fromIndex < 0 || fromIndex > size) {
                positionIndexErrorMessage(fromIndex, size, "start index")
            } else if (toIndex < 0 || toIndex > size) {
                positionIndexErrorMessage(toIndex, size, "end index")
            } else {
                t9.t_2.N("end index (%s) must not be less than start index (%s)", toIndex, fromIndex)
            }
        )
    }
}

internal fun positionIndexErrorMessage(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return t9.t_2.N("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return t9.t_2.N("%s (%s) must not be greater than size (%s)", description, index, size)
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
fun BackHandlerEffect(enabled: Boolean = true, onBackClick: () -> Unit) {
    // The navigation-event owner is preferred, and the back-pressed owner is the fallback.
    // Composition fails if neither is provided.
    val backDispatcher: Any = l8.a_2.a() ?: e.l.a() ?: error(
        "No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner" +
                " and no OnBackPressedDispatcherOwner was provided via" +
                " LocalOnBackPressedDispatcherOwner. Please provide one of the two."
    )
    val dispatcherCompat = remember(backDispatcher) {
        f.b_2((backDispatcher as? k8.c_2)?.b(), (backDispatcher as? d.y_2)?.a())
    }
    val compositeKeyHash = currentCompositeKeyHashCode
    // Keyed by the composite key hash so each call site keeps its own handler across
    // recompositions.
    val backHandler = remember(dispatcherCompat, compositeKeyHash) {
        e.f_2(e.b_2(compositeKeyHash, backDispatcher)).also { it.k0_ = ds.w_2(4) }
    }
    SideEffect(
        remember(backHandler, onBackClick) {
            androidx.compose.foundation.lazy.layout.g1_2(29, backHandler, onBackClick)
        }
    )
    rg.s.i(enabled, backHandler, null, remember(backHandler, enabled) { a2.z2_2(backHandler, 29) })
    DisposableEffect(
        dispatcherCompat,
        backHandler,
        remember(dispatcherCompat, backHandler) { ds.k(1, dispatcherCompat, backHandler) }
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
                .verticalScrollWithFade(rememberScrollState(), Color((LocalAppColors.current as AppColors).surfaceVariant.toULong()))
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
internal fun ObserveDestinationChanges(
    navController: androidx.navigation.NavController,
    onDestinationChange: dn.e_2,
) {
    DisposableEffect(
        navController,
        remember(navController, onDestinationChange) { a2.b_2(24, navController, onDestinationChange) }
    )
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
fun RingtoneAnimation(
    heightCallback: AnimationHeightCallback,
    modifier: Modifier,
) {
    val compositionResult = sb.a_2.f("ringtone.json")
    val isPlaying = t9.t_2.J().value >= androidx.lifecycle.Lifecycle.State.STARTED
    // "**" matches the layer at any depth, so every Shadow and Notes fill is recoloured from the
    // theme.
    val dynamicProperties = com.bumptech.glide.c_2.y(
        arrayOf(
            com.bumptech.glide.c_2.z(
                LottieProperty.COLOR,
                Color((LocalAppColors.current as AppColors).surfaceVariant.toULong()).toArgb(),
                arrayOf("**", "Shadow", "Fill")
            ),
            com.bumptech.glide.c_2.z(
                LottieProperty.COLOR,
                Color((LocalAppColors.current as AppColors).accent.toULong()).toArgb(),
                arrayOf("**", "Notes", "Fill")
            ),
        )
    )
    // Runs on each recomposition once the composition is loaded, so the callback can fire more
    // than once.
    compositionResult.value?.bounds?.let { bounds -> heightCallback.onHeightMeasured(bounds.height()) }
    c0.c_2.h(
        compositionResult.value,
        modifier.testTag("LottieAnimation"),
        isPlaying,
        Int.MAX_VALUE,
        true,
        dynamicProperties,
        q4.k.c,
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

fun applyAeFpsRange(
    sessionConfig: i0.t0_2,
    builder: CaptureRequest.Builder
) {
    val requestedFpsRange = sessionConfig.a()
    // The range is written only when it differs from i0.p_2.h. Otherwise the template's own range
    // stays. It is logged either way.
    if (requestedFpsRange != i0.p_2.h) {
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, requestedFpsRange)
    }
    g4_2.x(TAG, "applyAeFpsRange: expectedFrameRateRange = $requestedFpsRange")
}

fun applyCameraOptions(
    builder: CaptureRequest.Builder,
    config: i0.w1_2
) {
    val configuration = b0.g_2.c(config).b()
    for (option in configuration.f()) {
        @Suppress("UNCHECKED_CAST")
        val key = option.c as CaptureRequest.Key<Any>
        try {
            // A key the builder rejects is logged and skipped so the remaining options still
            // apply.
            builder.set(key, configuration.k(option))
        } catch (e: IllegalArgumentException) {
            g4_2.A(TAG, "CaptureRequest.Key is not supported: $key")
        }
    }
}

@Throws(CameraAccessException::class)
internal fun createCaptureRequest(
    sessionConfig: i0.t0_2,
    device: CameraDevice?,
    surfaceMap: HashMap<i0.a1_2, Surface>,
    isStrictFrameRateRequired: Boolean,
    sessionConfigOptionUnpacker: c0.s0_2
): CaptureRequest? {
    // With no device, null is returned rather than throwing.
    if (device == null) {
        return null
    } else {
        val surfaces = sessionConfig.a
        val templateType = sessionConfig.c
        val implementationOptions = sessionConfig.b

        val captureMap = implementationOptions.X
        val configuredSurfaces: MutableList<Surface> = ArrayList()
        for (surface in Collections.unmodifiableList(surfaces)) {
            // Every session surface must already be configured. A missing one throws instead of
            // being skipped.
            val configuredSurface = surfaceMap[surface]
                ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
            configuredSurfaces.add(configuredSurface)
        }

        // A request with no targets cannot be submitted, so null is returned instead.
        if (configuredSurfaces.isEmpty()) {
            return null
        } else {
            val builder: CaptureRequest.Builder
            val reprocessing = sessionConfig.h
            // Reprocessing is used only for the zero-shutter-lag template and only when the stored
            // result is a TotalCaptureResult.
            if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG && reprocessing != null && reprocessing.q() is TotalCaptureResult) {
                // Create reprocessing request for ZSL template type.
                g4_2.x(TAG, "createReprocessCaptureRequest")
                val result = reprocessing.q() as TotalCaptureResult
                builder = device.createReprocessCaptureRequest(result)
            } else {
                // Without a reprocess result, a ZSL template falls back to PREVIEW or STILL_CAPTURE.
                g4_2.x(TAG, "createCaptureRequest")
                // Without a reprocess result, zero shutter lag maps to PREVIEW when a strict frame
                // rate is required and to STILL_CAPTURE otherwise.
                val finalTemplateType =
                    if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG)
                        if (isStrictFrameRateRequired)
                            CameraDevice.TEMPLATE_PREVIEW
                        else
                            CameraDevice.TEMPLATE_STILL_CAPTURE
                    else
                        templateType
                builder = device.createCaptureRequest(finalTemplateType)
            }

            // The original templateType is passed, not finalTemplateType. applyCaptureIntent only
            // acts on RECORD and VIDEO_SNAPSHOT, so the fallback does not change it.
            applyCaptureIntent(builder, templateType, sessionConfigOptionUnpacker)
            applyAeFpsRange(sessionConfig, builder)
            var stabilizationMode: Int? = null
            // A value of 1 from either c() or d() forces stabilization OFF before any value of 2
            // is considered. If no branch matches, the template's default mode is kept.
            if (sessionConfig.c() == 1 || sessionConfig.d() == 1) {
                stabilizationMode = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF
            } else if (sessionConfig.c() == 2) {
                stabilizationMode = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION
            } else if (sessionConfig.d() == 2) {
                stabilizationMode = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
            }

            stabilizationMode?.let {
                builder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    it
                )
            }
            g4_2.x(TAG, "applyVideoStabilization: mode = $stabilizationMode")

            if (captureMap.containsKey(i0.t0_2.i)) {
                val captureConfig = implementationOptions.k(i0.t0_2.i) as Int?
                builder.set(CaptureRequest.JPEG_ORIENTATION, captureConfig)
            }

            if (captureMap.containsKey(i0.t0_2.j)) {
                // JPEG_QUALITY is a Byte key, hence toByte(). The !! throws if the option is
                // present with a null value.
                val captureConfig = implementationOptions.k(i0.t0_2.j) as Int?
                builder.set(CaptureRequest.JPEG_QUALITY, captureConfig!!.toByte())
            }

            // Applied after the explicit keys above, so any option with the same key overrides
            // them.
            applyCameraOptions(builder, implementationOptions)
            for (surface in configuredSurfaces) {
                builder.addTarget(surface)
            }

            // The tag comes back through CaptureRequest.getTag() in capture callbacks.
            builder.setTag(sessionConfig.g)

            return builder.build()
        }
    }
}

@Throws(CameraAccessException::class)
internal fun createSingleCaptureRequest(
    sessionConfig: i0.t0_2,
    device: CameraDevice?,
    sessionConfigOptionUnpacker: c0.s0_2
): CaptureRequest? {
    if (device == null) {
        return null
    }

    val templateType = sessionConfig.c
    g4_2.x(TAG, "template type = $templateType")
    // The template is used as given: zero shutter lag gets no fallback here. No targets, tag or
    // stabilization are set.
    val builder = device.createCaptureRequest(templateType)

    applyCaptureIntent(builder, templateType, sessionConfigOptionUnpacker)
    applyAeFpsRange(sessionConfig, builder)

    val implementationOptions = sessionConfig.b
    applyCameraOptions(builder, implementationOptions)

    return builder.build()
}

fun applyCaptureIntent(
    builder: CaptureRequest.Builder,
    templateType: Int,
    sessionConfigOptionUnpacker: c0.s0_2
) {
    val paramsMap: Map<CaptureRequest.Key<*>, Any> =
        if (templateType == CameraDevice.TEMPLATE_RECORD && sessionConfigOptionUnpacker.b) {
            val captureIntentMap: MutableMap<CaptureRequest.Key<*>, Any> = HashMap()
            captureIntentMap[CaptureRequest.CONTROL_CAPTURE_INTENT] =
                CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW
            Collections.unmodifiableMap(captureIntentMap)
        } else if (templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT) {
            if (sessionConfigOptionUnpacker.c) {
                val captureIntentMap: MutableMap<CaptureRequest.Key<*>, Any> = HashMap()
                captureIntentMap[CaptureRequest.CONTROL_CAPTURE_INTENT] =
                    CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
                Collections.unmodifiableMap(captureIntentMap)
            } else {
                Collections.emptyMap()
            }
        } else {
            Collections.emptyMap()
        }
    for ((key, value) in paramsMap) {
        @Suppress("UNCHECKED_CAST")
        builder.set(key as CaptureRequest.Key<Any>, value)
    }
}

// CRC-32 of src, mixed byte-wise with the first four bytes of the receiver.
fun ByteArray.applyCrc32Xor(src: ByteArray): ByteArray {
    var crc = 0xFFFFFFFFL
    for (byte in src) {
        crc = crc xor (byte.toLong() and 0xFFL)
        repeat(8) {
            // Bitwise reflected CRC-32 (polynomial 0xEDB88320): the mask -(crc and 1) is all ones
            // only when the low bit is set, so the polynomial is folded in only then. The and
            // 0xFFFFFFFFL keeps the Long within 32 bits.
            crc = ((crc shr 1) xor (-(crc.toInt() and 1) and 0xEDB88320.toInt()).toLong()) and 0xFFFFFFFFL
        }
    }
    // The final inversion gives standard CRC-32, so "123456789" yields 0xCBF43926.
    val checksum = crc.inv().toInt()
    // Little-endian split: for 0xCBF43926 the bytes are 0x26, 0x39, 0xF4, 0xCB.
    val checksumBytes = byteArrayOf(
        checksum.toByte(),
        (checksum shr 8).toByte(),
        (checksum shr 16).toByte(),
        (checksum shr 24).toByte(),
    )
    // Only bytes 0..3 of the receiver are read, so a receiver shorter than four bytes throws
    // ArrayIndexOutOfBoundsException. The result is always six bytes.
    return byteArrayOf(
        this[0] xor checksumBytes[0],
        checksumBytes[0] xor this[1] xor checksumBytes[3],
        this[1] xor (this[2] xor checksumBytes[1]),
        this[3] xor checksumBytes[1],
        checksumBytes[3] xor checksumBytes[2],
        this[3] xor checksumBytes[2],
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

fun String.skipUntilTokenBoundary(
    startIndex: Int,
    limit: Int,
    exclude: Boolean
): Int {
    // With exclude false this returns the first date character, and with exclude true the first
    // delimiter. It returns limit if none is found before it.
    for (i in startIndex until limit) {
        val c = this[i]
        // Control characters other than tab and everything from DEL upward count as token
        // characters, as do letters, digits and ':'.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                c in '0'..'9' ||
                c in 'a'..'z' ||
                c in 'A'..'Z' ||
                c == ':'
        if (dateCharacter == !exclude) return i
    }
    return limit
}

fun Map<*, PermissionStatus>.areAllGranted(): Boolean {
    // An empty map counts as not granted.
    return isNotEmpty() && all { it.value == PermissionStatus.Granted }
}

// Loads the drawable through AppCompat's resource manager.
fun getIconDrawable(context: Context, resId: Int): Drawable? {
    return androidx.appcompat.widget.q2_2.b().d(context, resId)
}

internal fun androidx.compose.foundation.lazy.layout.k0_2.buildRemindMeLaterAction(
    context: Context,
    messageWithManualReminder: MessageWithManualReminder,
): NotificationCompat.Action {
    val requestCode = rg.t_2.K(this)
    val intent = Intent(context, NotificationActionMessageSetReminderReceiver::class.java)

    // There is no else branch, so each new reminder subtype must be mapped to a ManualReminderType
    // here.
    val parcelable = when (messageWithManualReminder) {
        is MessageWithManualReminder.AppMessageReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.AppMessage)
        }
        is MessageWithManualReminder.EmptyBatteryRenewableReminder -> {
            MessageWithManualReminderParcelable(
                messageWithManualReminder.message,
                ManualReminderType.EmptyBatteryRenewable
            )
        }
        is MessageWithManualReminder.RenewalReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.Renewal)
        }
        is MessageWithManualReminder.UpgradeOldDeviceReminder -> {
            MessageWithManualReminderParcelable(
                messageWithManualReminder.message,
                ManualReminderType.UpgradeOldDalnora
            )
        }
        is MessageWithManualReminder.FirmwareUpdateReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.FirmwareUpdate)
        }
    }
    intent.putExtra("message", parcelable)

    // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request code.
    // Android 12 and later require an explicit mutability flag, here FLAG_IMMUTABLE.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    return NotificationCompat.Action.Builder(
        null,
        context.getString(R.string.Action_RemindMeLater),
        pendingIntent
    ).build()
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

// logEvent and logEventWithParams stand in AnalyticsEvents.kt, a part of the same DalnoraUiUtilsKt class.
