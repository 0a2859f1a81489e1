// Members of helpers.UiHelpers moved unchanged out of helpers/UiHelpers.kt so the rest of UiHelpers can compile: two
// screens (PermissionScreenContent, HelpSheetContent) and three helpers (mapErrorCode, toErrorResult, writeEntries) that
// no file calls and whose names (theme, components, common, uicommon, permissionflow, errorresult, settings.edit,
// api.ErrorResponse, koin) no file of the tree holds. Left out of the build until those exist.

package helpers

import address.AddressCacheKey
import android.content.Context
import android.graphics.ColorFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.sqlite.SQLiteStatement
import api.ErrorResponse
import applifecycle.rememberLifecycleState
import buttons.PrimaryButton
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.gms.common.internal.Preconditions
import common.PermissionStateContent
import common.errorMessage
import common.rememberImageHeight
import common.resolveErrorInfo
import components.ScreenHeader
import components.ScreenText
import dimens.Dimens
import errorresult.ErrorResult
import errorresult.ErrorType
import errorresult.KnownError
import app.scan.UnknownError
import geo.GeoPoint
import io.ktor.http.URLBuilder
import java.io.File
import java.util.Locale
import modifiers.simpleClickable
import org.koin.androidx.compose.koinViewModel
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import permissionflow.PermissionNotRequired
import permissionflow.PermissionViewModel
import scrollbar.verticalScrollWithScrollbar
import sound.SettingsStore
import settings.edit
import theme.AppButtonColors
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import theme.navigationBarColor
import theme.navigationBarOverlayColor
import theme.screenTextStyle
import uicommon.BackPressHandler
import uicommon.actionButtonPadding
import helpers.UiHelpers.drawOverlayUnderNavigationBar

object UiHelpersUnbuilt {
    @Composable
    fun PermissionScreenContent(
        headerText: String,
        descriptionText: String,
        actionButtonText: String,
        buttonColors: AppButtonColors,
        hasSecondary: Boolean,
        instructionText: CharSequence,
        isActive: Boolean,
        image: ImageBitmap,
        onBackClick: () -> Unit,
        onActionButtonClick: () -> Unit,
        matchesVersion: Modifier,
        secondaryText: String?,
        onSecondaryClick: (() -> Unit)?,
        tertiaryText: String?,
        onTertiaryClick: () -> Unit,
    ) {
        // The overlay is drawn on the outer column, while the inner column's navigationBarsPadding
        // keeps scrolling content above that strip.
        Column(
            modifier = matchesVersion
                .testTag("PermissionContentTestTag")
                .fillMaxSize()
                .drawOverlayUnderNavigationBar(navigationBarOverlayColor(LocalAppColors.current)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ScreenHeader(title = headerText, onBackClick = onBackClick)
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScrollWithScrollbar(scrollState, LocalAppColors.current.accent)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The active colour applies to the description and the tertiary link, not to the
                // instruction text.
                val textColor = if (isActive) {
                    LocalAppColors.current.textActive
                } else {
                    LocalAppColors.current.textPrimary
                }
                ScreenText(
                    text = descriptionText,
                    modifier = Modifier.fillMaxWidth().padding(
                        start = Dimens.screenPadding,
                        top = Dimens.spacingTop,
                        end = Dimens.screenPadding,
                    ),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = screenTextStyle(LocalAppTypography.current.body),
                )
                if (tertiaryText != null) {
                    ScreenText(
                        text = tertiaryText,
                        modifier = Modifier
                            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingMedium)
                            .simpleClickable(onClick = onTertiaryClick),
                        color = textColor,
                        style = LocalAppTypography.current.body.copy(textDecoration = TextDecoration.Underline),
                    )
                }
                // Pushes the image, instruction and button to the bottom
                Spacer(Modifier.weight(1f))
                Image(
                    bitmap = image,
                    contentDescription = null,
                    modifier = Modifier.height(rememberImageHeight(scrollState, image.height)),
                )
                ScreenText(
                    text = instructionText,
                    modifier = Modifier.padding(horizontal = Dimens.screenPadding),
                    textAlign = TextAlign.Center,
                    style = screenTextStyle(LocalAppTypography.current.body),
                )
                // The bottom padding is larger when there is no secondary action under the button.
                PrimaryButton(
                    text = actionButtonText,
                    onClick = onActionButtonClick,
                    modifier = actionButtonPadding(
                        5,
                        if (secondaryText == null) Dimens.spacingLarge else Dimens.screenPadding
                    ),
                    colors = buttonColors,
                    secondaryText = secondaryText,
                    onSecondaryClick = onSecondaryClick,
                    hasSecondary = hasSecondary,
                )
            }
        }
    }

    @Composable
    fun HelpSheetContent(
        helpState: () -> Unit,
        onDismiss: () -> Unit,
        onRetry: () -> Unit,
        onHide: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val viewModel = koinViewModel<PermissionViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // Back presses are intercepted only while resumed, so a stopped or paused screen does not
        // consume them.
        if (rememberLifecycleState().value.isAtLeast(Lifecycle.State.RESUMED)) {
            BackPressHandler(onBack = viewModel::onBack)
        }
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            viewModel.onStop()
        }
        val currentStatus = uiState?.status
        // Each effect runs once for as long as its branch stays in composition.
        // rememberUpdatedState makes it call the latest lambda, not the one captured when the
        // effect started.
        if (currentStatus == PermissionGranted || currentStatus == PermissionNotRequired) {
            val currentOnCancel by rememberUpdatedState(onCancel)
            LaunchedEffect(true) {
                currentOnCancel()
            }
        }
        // Only a denial with showSettings set triggers helpState; other denials just render
        // PermissionStateContent.
        if ((uiState?.status as? PermissionDenied)?.showSettings == true) {
            val currentHelpState by rememberUpdatedState(helpState)
            LaunchedEffect(true) {
                currentHelpState()
            }
        }
        PermissionStateContent(
            uiState,
            helpState,
            viewModel::showHelp,
            viewModel::retry,
            onDismiss,
            onRetry,
            onHide,
            viewModel::hideHelp,
            viewModel::cancel,
        )
    }

    /**
     * Falls back to default both when the error has no resolvable info and when its code has no
     * entry in codes.
     */
    suspend fun <T> mapErrorCode(error: Throwable, default: T, codes: Map<Int, T>): T {
        val info = resolveErrorInfo(error)
        if (info != null) {
            val mapped = codes[info.code]
            if (mapped != null) return mapped
        }
        return default
    }

    /**
     * A null code, or one ErrorType does not recognise, falls back to UnknownError carrying the
     * response's message.
     */
    fun ErrorResponse.toErrorResult(): ErrorResult {
        val code = code
        val type = if (code != null) ErrorType.fromCode(code) else null
        if (type != null) {
            return KnownError(type)
        }
        return UnknownError(errorMessage(this))
    }

    suspend fun writeEntries(store: SettingsStore, value: Any?, vararg entries: Pair<String, Any?>): Any? =
        store.edit { put(value, entries) }
}
