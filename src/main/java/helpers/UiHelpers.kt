/*
 * Holds shared UI helpers for a Compose app: system bar styling from theme colors, a looping
 * themed Lottie animation, a locale-and-coordinate key that converts to a file name and back, a
 * store-listing launcher, a sensor capability check and a navigation bar overlay modifier. The
 * helpers share no state and need no call order. The cache-key pair must stay in step:
 * parseAddressFileName only accepts the underscore and hyphen layout that toFileName writes.
 */
package helpers

import app.address.AddressMetadata as AddressCacheKey
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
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
import applifecycle.rememberLifecycleState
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
import app.scan.UnknownError
import app.social.LinkOpener
import geo.Coordinates as GeoPoint
import io.ktor.http.URLBuilder
import java.io.File
import java.util.Locale
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import sound.SettingsStore
import app.theme2.AppColors
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography

/**
 * A stateless singleton, so every member can be called from any screen without setup.
 */
object UiHelpers {
    /**
     * All eight constants equal 0 and differ only by name.
     */
    const val zeroValue = 0
    const val zeroCount = 0
    const val zeroIndex = 0
    const val zeroOffset = 0
    const val zeroLimit = 0
    const val zeroMask = 0
    const val zeroShift = 0
    const val zeroLength = 0

    /**
     * Maps 0..4 to the next integer and any other input to 0, so 4 gives 5, but 5 and -1 both give
     * 0.
     */
    fun shiftIndexPlusOne(index: Int): Int = when (index) {
        zeroValue -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> zeroIndex
    }

    @Composable
    fun ActivityPermissionEffect() {
        val lightSystemBars = !isSystemInDarkTheme()
        // The cast requires the composition to be hosted directly by a ComponentActivity; any
        // other Context throws ClassCastException.
        val activity = LocalContext.current as ComponentActivity
        val backgroundColor = Color((LocalAppColors.current as AppColors).background.toULong()).toArgb()
        val navigationBarColor = Color((LocalAppColors.current as AppColors).navigationBarColor.toULong()).toArgb()
        // Keyed only on the dark-theme flag, so the bars are restyled when light and dark switch,
        // but a theme color change with the same flag does not re-run the effect.
        LaunchedEffect(lightSystemBars) {
            activity.enableEdgeToEdge(
                statusBarStyle = if (lightSystemBars) {
                    // Both scrim arguments get the background color, so the status bar uses the
                    // same fill whichever scrim light mode picks.
                    SystemBarStyle.light(backgroundColor, backgroundColor)
                } else {
                    SystemBarStyle.dark(backgroundColor)
                },
                navigationBarStyle = if (lightSystemBars) {
                    SystemBarStyle.light(navigationBarColor, navigationBarColor)
                } else {
                    SystemBarStyle.dark(navigationBarColor)
                },
            )
        }
    }

    @Composable
    fun StartPartyAnimation(modifier: Modifier) {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("start_party.json"))
        // Drives isPlaying below, so the animation plays only while the lifecycle is at least
        // STARTED and pauses when the screen is stopped.
        val isStarted = rememberLifecycleState().value.isAtLeast(Lifecycle.State.STARTED)
        // Recolors every layer path ending in Circle then Fill at any depth ("**") with the theme
        // accent, overriding the colors stored in the asset.
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR,
                Color((LocalAppColors.current as AppColors).accent.toULong()).toArgb(),
                "**", "Circle", "Fill"
            )
        )
        LottieAnimation(
            composition = composition,
            modifier = modifier.testTag("LottieAnimation"),
            isPlaying = isStarted,
            iterations = LottieConstants.IterateForever,
            enableMergePaths = true,
            dynamicProperties = dynamicProperties,
            contentScale = ContentScale.FillHeight,
        )
    }

    fun AddressCacheKey.toFileName(): String {
        // A blank language becomes "unknown" so the first segment is never empty; for example,
        // Locale("en", "US") at 52.5, 13.4 yields "en-US_52.5_13.4".
        val language = locale.language.takeUnless { it.isBlank() } ?: "unknown"
        val country = locale.country.takeUnless { it.isBlank() }?.let { "-$it" } ?: ""
        val variant = locale.variant.takeUnless { it.isBlank() }?.let { "-$it" } ?: ""
        return "$language$country$variant" + "_" + locationCoordinates.latitude + "_" + locationCoordinates.longitude
    }

    fun String.parseAddressFileName(): AddressCacheKey {
        val parts = split("_")
        // Exactly three underscore-separated parts are required, namely locale, latitude and
        // longitude; a minus sign in a coordinate does not add a part.
        if (parts.size != 3) {
            throw IllegalArgumentException("Invalid address file name: $this")
        }
        val localeParts = parts[0].split("-")
        // Missing country or variant segments become empty strings, matching the segments that
        // toFileName omits when blank.
        val locale = Locale(localeParts[0], localeParts.getOrNull(1) ?: "", localeParts.getOrNull(2) ?: "")
        val latitude = parts[1].toDouble()
        val longitude = parts[2].toDouble()
        return AddressCacheKey(GeoPoint(latitude, longitude), locale)
    }

    fun LottieAnimationView.setupLightAndDarkMode(keyPath: KeyPath, colorRes: Int) {
        // The color resource is resolved once, when this is called, so the filter keeps that value
        // until it is called again.
        addValueCallback(
            keyPath,
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(SimpleColorFilter(context.getColor(colorRes)))
        )
    }

    /**
     * Opens this app's page in the Play Store app. Without a store app the same page opens through
     * LinkOpener in the browser.
     */
    fun openAppStoreListing(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // Pinning the package means only the store app can handle the market URI; if it is not
        // installed, startActivity throws and the catch falls back to the web page.
        intent.setPackage("com.android.vending")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LinkOpener.openUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    fun hasRequiredSensors(context: Context): Boolean {
        val sensorManager = context.getSystemService(SensorManager::class.java)
        // True only when a sensor manager exists, a significant-motion sensor exists, and there is
        // at least one of a step counter or a step detector.
        return sensorManager != null &&
                sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) != null &&
                (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null ||
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null)
    }

    /**
     * composed lets the modifier read the window insets and density during composition, which a
     * plain drawing modifier cannot do.
     */
    fun Modifier.drawOverlayUnderNavigationBar(color: Color): Modifier = composed {
        // This is the bottom inset in pixels; it is 0 when there is no navigation bar, so the
        // rectangle has zero height.
        val navigationBarHeight = WindowInsets.navigationBars.getBottom(LocalDensity.current).toFloat()
        drawWithContent {
            // The content is drawn first so that the band is painted over it; with a height of
            // 2400 and an inset of 126, the band covers y from 2274 to 2400.
            drawContent()
            drawRect(
                color = color,
                topLeft = Offset(0f, size.height - navigationBarHeight),
                size = Size(size.width, navigationBarHeight),
            )
        }
    }

}
