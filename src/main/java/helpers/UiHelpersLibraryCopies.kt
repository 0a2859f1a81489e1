// Copies of library internals that no code of the program calls, moved out of UiHelpers; left out of the build.
// Moved unchanged from helpers/UiHelpers.kt (members of object UiHelpers): Google Maps SDK map-state bundle helpers
// (readParcelableFromMapState, copyMapOptions, putParcelableInMapState), Ktor URLBuilder internals (appendUrlString,
// buildAuthority, pathOf, setEncodedPath), Room SQLiteStatement column lookup (columnIndexOf, requireColumnIndex,
// findColumnIndex, findColumnIndexExact), DataStore's dataStoreFile (getDataStoreFile), CameraX camera validation
// (isBackwardCompatible) and texture matrix helpers (setRotationMatrix, setFlipMatrix), OkHttp's end-to-end header
// check (isEndToEndHeader), Compose text range adjustment on deletion (shiftRangeForDeletion).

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

    fun readParcelableFromMapState(key: String, bundle: Bundle): Parcelable? {
        // The class loader is set on both the outer and the nested bundle before reading, or
        // unparceling this module's Parcelable types can fail with class-not-found errors.
        val classLoader = UiHelpers::class.java.classLoader
        Preconditions.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        // Returns null when there is no "map_state" bundle, not only when the key is missing.
        val state = bundle.getBundle("map_state") ?: return null
        state.classLoader = classLoader
        return state.getParcelable(key)
    }

    /**
     * Does nothing if either bundle is null. Keys absent from "from" leave the matching entries in
     * "to" unchanged.
     */
    fun copyMapOptions(from: Bundle?, to: Bundle?) {
        if (from == null || to == null) return
        readParcelableFromMapState("MapOptions", from)?.let { putParcelableInMapState(to, "MapOptions", it) }
        readParcelableFromMapState("StreetViewPanoramaOptions", from)?.let {
            putParcelableInMapState(to, "StreetViewPanoramaOptions", it)
        }
        readParcelableFromMapState("camera", from)?.let { putParcelableInMapState(to, "camera", it) }
        if (from.containsKey("position")) to.putString("position", from.getString("position"))
        if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) to.putBoolean(
            "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
            from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
        )
    }

    fun putParcelableInMapState(bundle: Bundle, key: String, value: Parcelable) {
        val classLoader = UiHelpers::class.java.classLoader
        Preconditions.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        // Creates "map_state" on first use and always puts it back, so a newly created bundle gets
        // attached.
        val state = bundle.getBundle("map_state") ?: Bundle()
        state.classLoader = classLoader
        state.putParcelable(key, value)
        bundle.putBundle("map_state", state)
    }

    fun URLBuilder.appendUrlString(builder: StringBuilder) {
        builder.append(protocol.name)
        // mailto yields scheme:userinfo@host, and tel, data and about yield scheme:host. All three
        // return early, so they never get a path, query or fragment.
        when (protocol.name) {
            "mailto" -> {  // no "//" after the scheme
                val userInfo = buildString {
                    val user = encodedUser
                    val password = encodedPassword
                    if (user != null) {
                        append(user)
                        if (password != null) {
                            append(':')
                            append(password)
                        }
                        append("@")
                    }
                }
                builder.append(":")
                builder.append(userInfo)
                builder.append(host)
                return
            }
            "tel", "data", "about" -> {
                builder.append(":")
                builder.append(host)
                return
            }
            "file" -> {
                val path = pathOf()
                builder.append("://")
                builder.append(host)
                if (!path.startsWith('/')) builder.append('/')
                builder.append(path)
                return
            }
        }
        builder.append("://")
        builder.append(buildAuthority())
        val path = pathOf()
        val queries = encodedParameters
        // A "?" is written even with no parameters when trailingQuery is set.
        val addQuestionMark = trailingQuery
        if (!path.isBlank() && !path.startsWith("/")) builder.append('/')
        builder.append(path)
        if (!queries.isEmpty() || addQuestionMark) {
            builder.append("?")
        }
        // Every value becomes its own key/value pair; a key without values is kept alone
        queries.entries()
            .flatMap { (key, values) ->
                if (values.isEmpty()) listOf(key to null) else values.map { key to it }
            }
            .joinTo(builder, "&") { (key, value) -> if (value == null) key else "$key=$value" }
        // The fragment is appended as already encoded, and only when non-empty.
        if (encodedFragment.isNotEmpty()) {
            builder.append('#')
            builder.append(encodedFragment)
        }
    }

    /**
     * A password is written only with a user. Port 0 counts as unset, so https on 443 gives "host"
     * but 8443 gives "host:8443".
     */
    fun URLBuilder.buildAuthority(): String {
        val builder = StringBuilder()
        val userInfo = buildString {
            val user = encodedUser
            val password = encodedPassword
            if (user != null) {
                append(user)
                if (password != null) {
                    append(':')
                    append(password)
                }
                append("@")
            }
        }
        builder.append(userInfo)
        builder.append(host)
        // Only an explicit port that differs from the protocol's default is written
        if (port != 0 && port != protocol.defaultPort) {
            builder.append(":")
            builder.append(port.toString())
        }
        return builder.toString()
    }

    fun columnIndexOf(stmt: SQLiteStatement, name: String): Int = stmt.findColumnIndex(name)

    /**
     * Unlike columnIndexOf, a missing column throws, and the message lists the statement's actual
     * column names.
     */
    fun requireColumnIndex(stmt: SQLiteStatement, name: String): Int {
        val idx = stmt.findColumnIndex(name)
        if (idx >= 0) return idx
        val columns = (0 until stmt.getColumnCount()).map { index ->
            stmt.getColumnName(index)
        }
        throw IllegalArgumentException(
            "Column '$name' does not exist. Available columns: [" + columns.joinToString() + "]"
        )
    }

    fun SQLiteStatement.findColumnIndex(name: String): Int {
        // Matching is case-sensitive. When neither the plain nor the backtick-quoted name matches
        // a column, the result is -1.
        var idx = findColumnIndexExact(name)
        if (idx >= 0) return idx
        // retry with the name quoted in backticks
        idx = findColumnIndexExact("`$name`")
        if (idx >= 0) return idx
        return -1
    }

    fun SQLiteStatement.findColumnIndexExact(name: String): Int {
        val columnCount = getColumnCount()
        for (idx in 0 until columnCount) {
            if (name == getColumnName(idx)) return idx
        }
        return -1
    }

    /**
     * Inverse of setEncodedPath: no segments give "", a single empty segment gives "/", and ["",
     * "a", "b"] gives "/a/b".
     */
    fun URLBuilder.pathOf(): String {
        val segments = encodedPathSegments
        if (segments.isEmpty()) return ""
        if (segments.size == 1) {
            if (segments.first().length == 0) return "/"
            return segments.first()
        }
        return segments.joinToString("/")
    }

    /**
     * Blank clears the path, "/" becomes one empty segment, and "/a/b" becomes ["", "a", "b"].
     */
    fun URLBuilder.setEncodedPath(value: String) {
        encodedPathSegments = when {
            value.isBlank() -> emptyList()
            value == "/" -> listOf("")
            else -> value.split('/').toMutableList()
        }
    }

    /**
     * Resolves against the application context, so every caller gets the same "datastore/" path
     * whatever Context it passes.
     */
    fun Context.getDataStoreFile(fileName: String): File {
        return File(this.applicationContext.filesDir, "datastore/$fileName")
    }

    @Throws(InitializationException::class)
    fun isBackwardCompatible(cameraId: String, cameraManager: CameraManagerCompat): Boolean {
        // Under Robolectric every camera is reported as compatible without querying
        // characteristics.
        if ("robolectric" == Build.FINGERPRINT) {
            return true
        }
        val capabilities: IntArray? = try {
            cameraManager.getCameraCharacteristicsCompat(cameraId)
                .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
        } catch (e: CameraAccessExceptionCompat) {
            // Access failures surface as InitializationException. A camera reporting no
            // capabilities counts as not backward compatible.
            throw InitializationException(CameraUnavailableException(e))
        }
        if (capabilities != null) {
            for (capability in capabilities) {
                // REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                if (capability == 0) return true
            }
        }
        return false
    }

    /**
     * Comparison ignores case. A null name matches none of these and so returns true.
     */
    fun isEndToEndHeader(name: String?): Boolean {
        return !"Connection".equals(name, true) && !"Keep-Alive".equals(name, true) && !"Proxy-Authenticate".equals(
            name,
            true
        ) && !"Proxy-Authorization".equals(name, true) && !"TE".equals(name, true) && !"Trailers".equals(
            name,
            true
        ) && !"Transfer-Encoding".equals(name, true) && !"Upgrade".equals(name, true)
    }

    /**
     * Rotates by ang degrees about the centre (0.5, 0.5) of the unit texture square, changing mat
     * in place. The three calls must stay in this order, or the rotation pivots around the origin
     * instead.
     */
    fun setRotationMatrix(mat: FloatArray, ang: Float) {
        Matrix.translateM(mat, 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(mat, 0, ang, 0f, 0f, 1f)
        Matrix.translateM(mat, 0, -0.5f, -0.5f, 0f)
    }

    /**
     * Mirrors y about 0.5, so y becomes 1 - y; for example, 0.2 maps to 0.8 while x is untouched.
     */
    fun setFlipMatrix(mat: FloatArray) {
        Matrix.translateM(mat, 0, 0f, 0.5f, 0f)
        Matrix.scaleM(mat, 0, 1f, -1f, 1f)
        Matrix.translateM(mat, 0, -0f, -0.5f, 0f)
    }

    /**
     * Adjusts a range for a deleted span. A deletion wholly before the range shifts both ends
     * left, and one wholly after leaves it unchanged. For example, range [5,9) with deleted [0,3)
     * becomes [2,6), and range [2,8) with deleted [4,6) becomes [2,6).
     */
    fun shiftRangeForDeletion(range: TextRange, deleted: TextRange): TextRange {
        var start = range.min
        var end = range.max
        if ((deleted.min < range.max) and (range.min < deleted.max)) {
            if (deleted.contains(range)) {
                // the whole range was deleted: collapse it at the deletion point
                start = deleted.min
                end = start
            } else if (range.contains(deleted)) {
                end -= deleted.length
            } else {
                // Partial overlap: losing the tail, as in [2,8) minus [6,10), gives [2,6). Losing
                // the head, as in [5,9) minus [3,7), gives [3,5).
                val deletedStart = deleted.min
                if (start >= deleted.max || deletedStart > start) {
                    end = deleted.min
                } else {
                    start = deleted.min
                    end -= deleted.length
                }
            }
        } else if (end > deleted.min) {
            start -= deleted.length
            end -= deleted.length
        }
        return TextRange(start, end)
    }
