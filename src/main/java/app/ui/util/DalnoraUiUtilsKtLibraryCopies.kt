// Copies of library internals that no code of the program calls, moved out of DalnoraUiUtilsKt.kt; left out of the build.
// Moved unchanged from app/ui/util/DalnoraUiUtilsKt.kt (session 5, K11): OkHttp's cookie date parsing (parseCookieDate,
// skipUntilTokenBoundary), Ktor's header value parsing (parseCookies, addCookie, trimmedSubstring), androidx.activity's
// BackHandler (BackHandlerEffect) and CameraX's Camera2 capture request builder (TAG, applyAeFpsRange, applyCameraOptions,
// createCaptureRequest, createSingleCaptureRequest, applyCaptureIntent). No file of the program calls any of them.

package app.ui.util

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import com.google.android.gms.internal.measurement.g4_2
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher

/**
 * Log tag shared by the capture-request helpers below.
 */
private const val TAG = "Camera2CaptureRequestBuilder"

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

internal fun trimmedSubstring(startIndex: Int, endIndex: Int, string: String): String {
    // substring throws on out-of-range indices. The result is trimmed of surrounding whitespace.
    return string.substring(startIndex, endIndex).trim()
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
