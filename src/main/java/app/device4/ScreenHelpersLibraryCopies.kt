// Copies of library internals that no code of the program calls, moved out of ScreenHelpers; left out of the build.
// Moved unchanged from app/device4/ScreenHelpers.kt (members of object ScreenHelpers): Play services measurement
// array reduce/filter (reduceValues, filterValues), Ktor query-string parsing (parseQuery, parseQueryPair,
// findTrimStart, findTrimEnd), geometry rect contains (rectContains), CameraX state-callback combiner
// (combineStateCallbacks), media-type parsing (parseMimeType), ContextCompat context matching (getLocalizedContext),
// SQLite driver changes() (getChangesCount), Maps SDK initializer (initMapsRenderer with rendererReady/rendererType).

package app.device4

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.RemoteException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.messaging.v_2
import java.util.Locale
import java.util.Objects

    /**
     * Once initMapsRenderer sets this, later calls skip initialization and return 0.
     */
    @kotlin.jvm.JvmField public var rendererReady = false
    /**
     * initMapsRenderer logs 1 as LEGACY and 2 as LATEST, and only ever changes this field to 2.
     */
    @kotlin.jvm.JvmField public var rendererType: Int = 1

    /**
     * Folds the array through the callback, from the first element when [forward] is set,
     * otherwise from the last one.
     */
    @JvmStatic
    fun reduceValues(array: d_2, ctx: v_2, args: ArrayList<*>, forward: Boolean): n_2? {
        h70.a_2.C(args, 1, "reduce")
        h70.a_2.D(2, "reduce", args)
        val callback = (ctx.Z as t_2).c(ctx, args[0] as n_2)
        if (callback !is h_2) throw IllegalArgumentException("Callback should be a method")

        var accumulator: n_2?
        if (args.size == 2) {
            accumulator = (ctx.Z as t_2).c(ctx, args[1] as n_2)
            if (accumulator is f_2) throw IllegalArgumentException("Failed to parse initial value")
        } else {
            // An empty array needs an initial value. With one, the loop bounds never overlap, so
            // that value is returned unchanged.
            if (array.q() == 0) throw IllegalStateException("Empty array with no initial value error")
            accumulator = null
        }

        val size = array.q()
        var index = if (forward) 0 else size - 1
        val endIndex = if (forward) size - 1 else 0
        val step = if (forward) 1 else -1
        // Without an initial value, the element at the starting index becomes the accumulator and
        // is never passed to the callback. A one-element array returns that element without any
        // call.
        if (accumulator == null) {
            accumulator = array.s(index)
            index += step
        }
        // The product (endIndex - index) * step stays non-negative until index passes endIndex, in
        // either direction. Forward over 3 elements after seeding: index 1, end 2, (2 - 1) * 1 =
        // 1, so the loop runs. Backward: index 1, end 0, (0 - 1) * -1 = 1.
        while ((endIndex - index) * step >= 0) {
            if (array.u(index)) {
                // The callback gets the accumulator, the element, the index as a Double and the
                // array, in that order. Indices for which array.u is false are skipped but still
                // advance index, and the first f_2 result ends the fold with an exception.
                accumulator = callback.a(ctx, listOf(accumulator, array.s(index), g_2(index.toDouble()), array))
                if (accumulator is f_2) throw IllegalStateException("Reduce operation failed")
            }
            index += step
        }
        return accumulator
    }

    /**
     * Collects the callback results of the set elements; stops at the first result equal to
     * [keepTruthyOnly] and, when [keepFalsyOnly] is given, keeps only results equal to it.
     */
    @JvmStatic
    fun filterValues(array: d_2, ctx: v_2, emitFn: m_2, keepTruthyOnly: Boolean?, keepFalsyOnly: Boolean?): d_2 {
        val result = d_2()
        val indices = array.p()
        while (indices.hasNext()) {
            val idx = indices.next() as Int
            if (!array.u(idx)) continue
            val value = array.s(idx)
            val emitResult = emitFn.a(ctx, listOf(value, g_2(idx.toDouble()), array))
            if (emitResult.b().equals(keepTruthyOnly)) break
            if (keepFalsyOnly != null && !emitResult.b().equals(keepFalsyOnly)) continue
            result.t(idx, emitResult)
        }
        return result
    }

    @JvmStatic
    fun parseQueryPair(builder: xk.q_2, query: String, nameIndex: Int, equalIndex: Int, endIndex: Int) {
        // Without '=', the trimmed segment becomes a key with an empty value list. A blank
        // segment, as between the two '&' in "a=1&&b", adds nothing.
        if (equalIndex == -1) {
            val start = findTrimStart(nameIndex, endIndex, query)
            val end = findTrimEnd(start, endIndex, query)
            if (end > start) {
                val key = query.substring(start, end)
                builder.i(key, emptyList<String>())
                return
            }
        } else {
            val start = findTrimStart(nameIndex, equalIndex, query)
            val end = findTrimEnd(start, equalIndex, query)
            // A blank key drops the pair even when a value follows, so "=x" adds nothing. An empty
            // value is kept, so "a=" passes key "a" with "".
            if (end > start) {
                val key = query.substring(start, end)
                // Key and value are trimmed separately: " a = b " gives "a" and "b".
                val valueStart = findTrimStart(equalIndex + 1, endIndex, query)
                val value = query.substring(valueStart, findTrimEnd(valueStart, endIndex, query))
                builder.z(key, value)
            }
        }
    }

    @JvmStatic
    fun rectContains(rect: y3.c_2, x: Float, y: Float): Boolean {
        val left = rect.a
        // All four bounds are inclusive, so a point on an edge or corner counts as inside.
        if (x <= rect.c && left <= x) {
            val top = rect.b
            if (y <= rect.d && top <= y) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun combineStateCallbacks(input: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
        if (input.isEmpty()) {
            return v.x0_2()
        }
        // A single callback is returned as is instead of being wrapped.
        if (input.size == 1) {
            return input[0]
        }
        return v.w0_2(input)
    }

    @JvmStatic
    fun parseMimeType(input: String): h60.q_2 {
        // The pattern is applied from index 0, so input whose start does not match throws.
        val typeMatch = h60.q_2.c.b(0, input)
            ?: throw IllegalArgumentException("No subtype found for: \"$input\"")
        // Locale.ROOT keeps the device language from changing the lowercased type and subtype.
        // Attribute names and values keep their case.
        val type = typeMatch.groupValues[1].lowercase(Locale.ROOT)
        val subtype = typeMatch.groupValues[2].lowercase(Locale.ROOT)

        val parameters = ArrayList<String>()
        var lastIndex = typeMatch.range.last
        while (true) {
            val parameterStart = lastIndex + 1
            // Parsing ends only when the matches reach the end of the input. Any remainder that
            // does not match throws instead of being dropped.
            if (parameterStart >= input.length) {
                return h60.q_2(input, type, subtype, parameters.toTypedArray())
            }
            val parameterMatch = h60.q_2.d.b(parameterStart, input)
                ?: throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"${input.substring(parameterStart)}\" for: \"$input\"",
                )
            val groups = parameterMatch.groups
            val attribute = groups[1]?.value
            // A parameter match without an attribute adds nothing, and scanning resumes after it.
            if (attribute == null) {
                lastIndex = parameterMatch.range.last
                continue
            }
            val tokenValue = groups[2]?.value
            val value = if (tokenValue == null) {
                groups[3]!!.value
            } else if (tokenValue.startsWith('\'') && tokenValue.endsWith('\'') && tokenValue.length > 2) {
                tokenValue.substring(1, tokenValue.length - 1)
            } else {
                tokenValue
            }
            // Attributes and values alternate in one flat list, so parameters always has an even
            // length.
            parameters.add(attribute)
            parameters.add(value)
            lastIndex = parameterMatch.range.last
        }
    }

    /** Returns the application context, matched to the device and attribution tag of [input]. */
    @JvmStatic
    fun getLocalizedContext(input: Context): Context {
        var appContext = input.applicationContext
        val sdkInt = Build.VERSION.SDK_INT

        // The device id check needs API 34 and the attribution tag check API 30. Each builds a new
        // context only when the input differs from the application context. The attribution
        // context is built on top of the device-matched one, so both carry over.
        if (sdkInt >= 34) {
            val deviceId = androidx.core.widget.i_2.m(input)
            if (deviceId != androidx.core.widget.i_2.m(appContext)) {
                appContext = androidx.core.widget.i_2.b(appContext, deviceId)
            }
        }

        if (sdkInt >= 30) {
            val attributionTag = c4.i_2.e(input)
            if (!Objects.equals(attributionTag, c4.i_2.e(appContext))) {
                // With equal tags, the application context from above is returned, device-matched
                // if that step applied.
                return c4.i_2.b(appContext, attributionTag)
            }
        }

        return appContext
    }

    @JvmStatic
    fun getChangesCount(connection: c9.a_2): Int {
        // changes() counts the rows changed by the latest completed INSERT, UPDATE or DELETE on
        // this connection. Call it on the connection that did the write, before any other write.
        // use closes the statement even if reading throws.
        return connection.t0("SELECT changes()").use { statement ->
            statement.o0()
            statement.getLong(0)
        }.toInt()
    }

    @Synchronized
    @JvmStatic
    fun initMapsRenderer(context: Context): Int {
        w_2.j(context, "Context is null")
        Log.d("m", "preferredRenderer: " + "null")
        // @Synchronized keeps two callers from running this block at once. rendererReady is set
        // after both delegates are stored but before the renderer query, so a failed query does
        // not make the block run again. A RemoteException while storing delegates leaves it false
        // and is rethrown.
        if (!rendererReady) {
            val creator = try {
                ue.f_2.a(context)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // The Play services error code is returned as is. 0 means initialized now or
                // earlier.
                return e.errorCode
            }
            try {
                val cameraUpdateDelegate = creator.a0()
                w_2.i(cameraUpdateDelegate)
                nu.a_2.j = cameraUpdateDelegate
                val bitmapDescriptorDelegate = creator.d0()
                // The bitmap descriptor delegate is stored only if none is set yet, while nu.a_2.j
                // is overwritten on every run of this block.
                if (g4_2.d == null) {
                    w_2.j(bitmapDescriptorDelegate, "delegate must not be null")
                    g4_2.d = bitmapDescriptorDelegate
                }
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            rendererReady = true
            try {
                val reply = creator.U(creator.W(), 9)
                val loadedType = reply.readInt()
                // The reply parcel is recycled right after its one int is read.
                reply.recycle()
                // rendererType keeps its earlier value unless the reply reads 2, and nothing here
                // sets it back to 1.
                if (loadedType == 2) {
                    rendererType = 2
                }
                val contextWrapper = ee.c_2(context)
                val data = creator.W()
                qe.q_2.d(data, contextWrapper)
                data.writeInt(0)
                creator.Y(data, 10)
            } catch (e: RemoteException) {
                Log.e("m", "Failed to retrieve renderer type or log initialization.", e)
            }
            val loaded = rendererType
            Log.d("m", "loadedRenderer: " + if (loaded != 1) (if (loaded != 2) "null" else "LATEST") else "LEGACY")
        }
        return 0
    }

    /** Parses a query string, reading at most 1000 parameters. */
    @JvmStatic
    fun parseQuery(query: String): xk.c0_2 {
        // An empty query returns xk.b0_2.b without creating a builder.
        if (query.lastIndex < 0) {
            return xk.b0_2.b
        }

        val parametersBuilder = xk.q_2(1)
        val lastIndex = query.lastIndex
        var nameIndex = 0
        var equalIndex = -1
        var parametersCount = 0

        for (i in 0..lastIndex) {
            // The count is checked before each character. After the 1000th '&' the rest of the
            // string is ignored, including the trailing segment that would otherwise be parsed
            // after the loop.
            if (parametersCount == 1000) break
            val ch = query[i]
            if (ch == '&') {
                parseQueryPair(parametersBuilder, query, nameIndex, equalIndex, i)
                nameIndex = i + 1
                parametersCount++
                equalIndex = -1
            } else if (ch == '=' && equalIndex == -1) {
                // Only the first '=' of a segment splits it, so "a=b=c" gives key "a" and value
                // "b=c".
                equalIndex = i
            }
        }

        // The text after the last '&' has no separator after it, so it is parsed here. "a=1&b"
        // yields a with "1" from the loop, and b with an empty value list from this call.
        if (parametersCount != 1000) {
            parseQueryPair(parametersBuilder, query, nameIndex, equalIndex, query.length)
        }

        @Suppress("UNCHECKED_CAST")
        val values = parametersBuilder.Y as Map<String, List<String>>
        return xk.e0_2(values, true)
    }

    @JvmStatic
    fun findTrimEnd(start: Int, limit: Int, value: String): Int {
        // end never drops below start. For "  ab " over 0..5, findTrimStart gives 2 and this gives
        // 4, selecting "ab".
        var end = limit
        while (end > start && value[end - 1].isWhitespace()) {
            end--
        }
        return end
    }

    @JvmStatic
    fun findTrimStart(input: Int, limit: Int, value: String): Int {
        var start = input
        // Stops at limit, so an all-whitespace range returns limit.
        while (start < limit && value[start].isWhitespace()) {
            start++
        }
        return start
    }