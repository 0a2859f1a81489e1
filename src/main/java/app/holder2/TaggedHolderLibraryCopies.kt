// Copies of library internals that no code of the program calls, moved out of TaggedHolder; left out of the build.
// Moved unchanged from app/holder2/TaggedHolder.kt (members, constructors, companion functions and a toString branch of
// class TaggedHolder): Guava ToStringHelper (kind 19 name constructor, addNode, toString 19), Compose keyboard action
// runner (kind 2: requireKeyboardActions, runImeAction) and locale cache (currentLocales), Firebase Crashlytics HTTP GET
// (kind 11: execute, addHeader, buildUrl), CameraX output-size sorting (kind 15: supportedOutputSizes and the aspect
// ratio helpers), emoji2 EmojiProcessor (kind 17: process, hasGlyph, deleteSpanAtCursor).
// Added in session 5 (K9), also unchanged: the kind-8 and kind-9 constructors with a(), d() and cancel() (OkHttp
// exchange / web-socket streams), the kind-only constructor (kinds 3, 7, else), b() and c() (Glide FactoryPools),
// e(), onError and onNext (kind 16 RxJava emitter, else RxAndroidBle disconnect operation), get() (kind 3 Compose
// snapshot thread-local, kinds 13/25/26/28 RxAndroidBle component providers, built only by ble/ConnectionCallable.java
// case 1, which no file builds) and set() (kind 3). No file constructs these kinds or calls these members.

import android.os.LocaleList
import android.text.Editable
import android.text.Selection
import android.util.Pair
import android.util.Rational
import android.util.Size
import android.view.KeyEvent
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.kk0
import app.camera.core.e3_2
import app.camera.core.g0_2
import app.camera.core.i1_2
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import app.holder2.b_2
import app.holder2.c_2
import app.async2.o1_2
import o7.t_2
import t4.j2_2
import kotlinx.coroutines.async
import android.bluetooth.BluetoothGatt
import android.os.Build
import android.util.Log
import androidx.compose.runtime.h3_2
import androidx.lifecycle.j1_2
import com.google.android.libraries.places.internal.ge0
import app.dalnora.connection.DeviceManager
import g70.k
import g70.n_2
import app.support.j_2
import app.font.e0_2
import io.realm.internal.s
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import l60.f_2
import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState as p_2
import m60.e_2
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import ble.gatt.v_2
import qj.g_2
import app.collections3.f0_2
import model.LocationUpdate
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import x60.b0_2
import x60.c0_2
import x60.d0_2
import x60.w_2
import x60.x_2

    /**
     * Kind 19 keeps a singly linked list of kind-18 nodes behind a sentinel head. arg2 is the head
     * and arg3 the tail, and both point to the sentinel while the list is empty.
     */
    constructor(name: String?) {
        this.kind = 19
        val head = TaggedHolder(18, false)
        this.arg2 = head
        this.arg3 = head
        this.arg1 = name
    }

    constructor(keyboardController: j2_2?) {
        this.kind = 2
        this.arg1 = keyboardController
    }

    constructor(url: String?, params: HashMap<*, *>?) {
        this.kind = 11
        this.arg1 = url
        this.arg2 = params
        this.arg3 = HashMap<String, String>()
    }

    /**
     * A null resolution falls back to the largest size reported for format 256. If that format
     * reports no sizes, the ratio stays null.
     */
    constructor(cameraInfo: g0_2, resolution: Size?) {
        this.kind = 15
        this.arg1 = cameraInfo
        cameraInfo.c()
        cameraInfo.l()
        val ratio: Rational?
        if (resolution != null) {
            ratio = Rational(resolution.width, resolution.height)
        } else {
            val sizes = cameraInfo.u(256) as List<Size>
            if (sizes.isEmpty()) {
                ratio = null
            } else {
                val largest = Collections.max(sizes, k0.d_2(false))
                ratio = Rational(largest.width, largest.height)
            }
        }
        this.arg2 = ratio
        this.arg3 = n0.k(cameraInfo, ratio)
    }

    /**
     * Each exclusion is a code-point array run through process with maxEmojis 1 and replaceAll
     * true.
     */
    constructor(repo: k50.b_2, factory: hc.e_2?, glyphChecker: o7.c_2?, exclusions: Set<*>) {
        this.kind = 17
        this.arg1 = factory
        this.arg2 = repo
        this.arg3 = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = f8.v_2(text, 2)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Appends after the current tail and moves the tail. Node arg1 is the name, arg2 the value and
     * arg3 the next node.
     */
    fun addNode(value: Any?, name: String?) {
        val node = TaggedHolder(18, false)
        (this.arg3 as TaggedHolder).arg3 = node
        this.arg3 = node
        node.arg2 = value
        node.arg1 = name
    }

    @Throws(IOException::class)
    fun execute(): androidx.appcompat.app.g_2 {
        hh.d_2.b()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val generatedUrl = buildUrl(this.arg1 as String, this.arg2 as HashMap<*, *>)
            val logMessage = "GET Request URL: $generatedUrl"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", logMessage, null)
            }
            connection = URL(generatedUrl).openConnection() as HttpsURLConnection
            connection.setReadTimeout(10000)
            connection.setConnectTimeout(10000)
            connection.setRequestMethod("GET")
            val headers = this.arg3 as HashMap<*, *>
            for ((key, value) in headers) {
                connection.addRequestProperty(key as String, value as String?)
            }
            connection.connect()
            val responseCode = connection.getResponseCode()
            // getInputStream throws IOException for status codes of 400 and above. Such responses
            // surface as exceptions rather than as a returned code.
            stream = connection.getInputStream()
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) break
                    sb.append(buffer, 0, read)
                }
                body = sb.toString()
            }
            return androidx.appcompat.app.g_2(responseCode, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * The cache is keyed by the identity of LocaleList.getDefault(), not by equality. Any new
     * instance rebuilds the list, even one with the same locales.
     */
    fun currentLocales(): c_2 {
        val locales = LocaleList.getDefault()
        synchronized(this.arg3 as hc.e_2) {
            val cached = this.arg2 as c_2?
            if (cached == null || locales !== this.arg1 as LocaleList?) {
                val size = locales.size()
                val list = ArrayList<b_2>(size)
                for (i in 0 until size) {
                    list.add(b_2(locales.get(i)))
                }
                val created = c_2(list)
                this.arg1 = locales
                this.arg2 = created
                return created
            }
            return cached
        }
    }

    fun requireKeyboardActions(): o1_2 {
        val actions = this.arg2 as o1_2?
        if (actions == null) {
            throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        }
        return actions
    }

    fun supportedOutputSizes(config: e3_2): ArrayList<Size> {
        val cameraInfo = this.arg1 as g0_2
        val outputConfig = config as i1_2
        // A custom size list in the config replaces all other selection.
        val customSizes = outputConfig.e(i1_2.F, null) as List<Size>?
        val customList: ArrayList<Size>? = if (customSizes != null) ArrayList(customSizes) else null
        if (customList != null) {
            return customList
        }
        val selector = outputConfig.e(i1_2.E, null) as v0.b_2?
        val formatSizes = outputConfig.e(i1_2.D, null) as List<Pair<Int, Array<Size>>>?
        val format = config.s()
        var matched: Array<Size>? = null
        if (formatSizes != null) {
            for (pair in formatSizes) {
                if (pair.first == format) {
                    matched = pair.second
                    break
                }
            }
        }
        // Format-specific sizes from the config, from the first pair matching the format, take
        // precedence over the sizes reported by the camera.
        val fromConfig: List<Size>? = if (matched == null) null else Arrays.asList(*matched)
        val sizes = ArrayList<Size>(fromConfig ?: (cameraInfo.u(format) as List<Size>))
        Collections.sort(sizes, k0.d_2(true))
        if (sizes.isEmpty()) {
            g4_2.q0(
                "SupportedOutputSizesCollector",
                "The retrieved supported resolutions from camera info internal is empty. Format is $format."
            )
        }
        // Without a resolution selector the older min, max, target and aspect-ratio rules apply.
        if (selector == null) {
            val filter = this.arg3 as n0.k
            if (sizes.isEmpty()) {
                return sizes
            }
            val sorted = ArrayList<Size>(sizes)
            Collections.sort(sorted, k0.d_2(true))
            val filtered = ArrayList<Size>()
            var maxSize = outputConfig.e(i1_2.C, null) as Size?
            val largest = sorted[0]
            // A configured maximum larger than the largest available size is lowered to that size.
            if (maxSize != null) {
                if (r0.a_2.a(largest) < maxSize.height * maxSize.width) {
                    maxSize = largest
                }
            } else {
                maxSize = largest
            }
            var targetSize = filter.a(outputConfig)
            var minSize = r0.a_2.c
            val minArea = r0.a_2.a(minSize)
            // The minimum defaults to r0.a_2.c. It falls back to r0.a_2.a when the maximum is
            // below that, or drops to the target size when the target is smaller.
            if (r0.a_2.a(maxSize) < minArea) {
                minSize = r0.a_2.a
            } else if (targetSize != null) {
                if (targetSize.height * targetSize.width < minArea) {
                    minSize = targetSize
                }
            }
            for (candidate in sorted) {
                if (r0.a_2.a(candidate) <= maxSize.width * maxSize.height) {
                    if (candidate.height * candidate.width >= r0.a_2.a(minSize) && !filtered.contains(candidate)) {
                        filtered.add(candidate)
                    }
                }
            }
            // Throws when no size lies between the minimum and maximum areas.
            if (filtered.isEmpty()) {
                throw IllegalArgumentException(
                    "All supported output sizes are filtered out according to current resolution selection settings. \nminSize = " +
                            minSize + "\nmaxSize = " + maxSize + "\ninitial size list: " + sorted
                )
            }
            val ratio: Rational?
            if (outputConfig.g(i1_2.w)) {
                ratio = aspectRatioFor(outputConfig.k(i1_2.w) as Int, filter.d)
            } else {
                val target = filter.a(outputConfig)
                if (target != null) {
                    var found: Rational? = null
                    for (candidateRatio in collectAspectRatios(filtered)) {
                        if (k0.b_2.a(target, candidateRatio, r0.a_2.c)) {
                            found = candidateRatio
                            break
                        }
                    }
                    ratio = found ?: Rational(target.width, target.height)
                } else {
                    ratio = null
                }
            }
            if (targetSize == null) {
                targetSize = outputConfig.e(i1_2.B, null) as Size?
            }
            val result = ArrayList<Size>()
            HashMap<Rational, List<Size>>()
            if (ratio == null) {
                result.addAll(filtered)
                if (targetSize != null) {
                    trimSmallerThan(result, targetSize, true)
                    return result
                }
            } else {
                val groups = groupSizesByAspectRatio(filtered)
                if (targetSize != null) {
                    for (key in groups.keys) {
                        trimSmallerThan(groups[key]!!, targetSize, true)
                    }
                }
                val ratios = ArrayList<Rational>(groups.keys)
                // Ratio groups are ordered by k0.a_2 relative to the chosen ratio. Sizes then keep
                // their first position when they appear in several groups.
                Collections.sort(ratios, k0.a_2(ratio, filter.c))
                for (key in ratios) {
                    for (size in groups[key]!!) {
                        if (!result.contains(size)) {
                            result.add(size)
                        }
                    }
                }
            }
            return result
        }
        val maxSize = outputConfig.e(i1_2.C, null) as Size?
        outputConfig.I(0)
        if (!(config.e(e3_2.P, false) as Boolean)) {
            config.s()
        }
        g4_2.x("SupportedOutputSizesCollector", "useCaseConfig = $config, candidateSizes = $sizes")
        val resolutionSelector = outputConfig.k(i1_2.E) as v0.b_2
        val viewportRatio = this.arg2 as Rational?
        val ratioStrategy = resolutionSelector.a
        val groups = groupSizesByAspectRatio(sizes)
        // A missing viewport ratio counts as landscape, as does one with width at least height.
        val landscape = viewportRatio == null || viewportRatio.numerator >= viewportRatio.denominator
        val preferred = aspectRatioFor(ratioStrategy.a, landscape)
        val ratios = ArrayList<Rational>(groups.keys)
        Collections.sort(ratios, k0.a_2(preferred, viewportRatio))
        val ordered = LinkedHashMap<Rational, MutableList<Size>>()
        for (key in ratios) {
            ordered[key] = groups[key]!!
        }
        // Sizes above the maximum area are dropped from every ratio group in place.
        if (maxSize != null) {
            val maxArea = maxSize.height * maxSize.width
            for (key in ordered.keys) {
                val list = ordered[key]!!
                val kept = ArrayList<Size>()
                for (size in list) {
                    if (r0.a_2.a(size) <= maxArea) {
                        kept.add(size)
                    }
                }
                list.clear()
                list.addAll(kept)
            }
        }
        val strategy = resolutionSelector.b
        if (strategy != null) {
            for (key in ordered.keys) {
                val list = ordered[key]!!
                if (list.isEmpty()) {
                    continue
                }
                val fallbackRule = strategy.b
                // v0.c_2.c and empty groups leave a group untouched.
                if (strategy == v0.c_2.c) {
                    continue
                }
                val bound = strategy.a
                when (fallbackRule) {
                    // Rule 0 keeps only the exact bound, if present. Rules 1 and 2 trim smaller
                    // sizes, keeping or dropping them. Rules 3 and 4 do the same for larger sizes.
                    0 -> {
                        val contains = list.contains(bound)
                        list.clear()
                        if (contains) {
                            list.add(bound)
                        }
                    }

                    1 -> trimSmallerThan(list, bound, true)
                    2 -> trimSmallerThan(list, bound, false)
                    3 -> trimLargerThan(list, bound, true)
                    4 -> trimLargerThan(list, bound, false)
                }
            }
        }
        // Flattens groups in ratio order. A size in several groups appears only at its first
        // position.
        val result = ArrayList<Size>()
        for (list in ordered.values) {
            for (size in list) {
                if (!result.contains(size)) {
                    result.add(size)
                }
            }
        }
        return result
    }

    fun hasGlyph(text: CharSequence, start: Int, end: Int, metadata: o7.s): Boolean {
        // The low two bits of metadata.c cache the glyph check: 0 means not yet checked, 1 means
        // no glyph and 2 means glyph present. Bit 4 is kept, so the paint is queried at most once
        // per metadata.
        if ((metadata.c and 3) == 0) {
            val glyphChecker = this.arg3 as o7.e_2
            val item = metadata.b()
            val offset = item.a(8)
            if (offset != 0) {
                (item.k0 as ByteBuffer).getShort(offset + item.X)
            }
            val checker = glyphChecker as o7.c_2
            val builders = o7.c_2.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val tempBuilder = builders.get() as StringBuilder
            tempBuilder.setLength(0)
            var i = start
            while (i < end) {
                tempBuilder.append(text[i])
                i++
            }
            val paint = checker.a
            val candidate = tempBuilder.toString()
            val found = paint.hasGlyph(candidate)
            val flags = metadata.c and 4
            metadata.c = if (found) flags or 2 else flags or 1
        }
        return (metadata.c and 3) == 2
    }

    fun addHeader(key: String, value: String) {
        val map = this.arg3 as HashMap<String, String>
        map.put(key, value)
    }

            19 -> {
                val result = StringBuilder(32)
                result.append(this.arg1 as String?)
                result.append('{')
                var firstSeparator = ""

                var metaData = (this.arg2 as TaggedHolder).arg3 as TaggedHolder? // First node
                while (metaData != null) {
                    val key = metaData.arg1 as String?
                    val value = metaData.arg2

                    result.append(firstSeparator)
                    if (key != null) {
                        result.append(key)
                        result.append('=')
                    }
                    // Wrapping the value in a one-element array and stripping the outer brackets
                    // prints nested arrays by content. Example: name "Foo" with ("a",
                    // intArrayOf(1, 2)) and (null, "x") gives "Foo{a=[1, 2], x}".
                    if (value != null && value.javaClass.isArray) {
                        val components = arrayOf<Any?>(value)
                        val content: String = Arrays.deepToString(components)
                        result.append(content, 1, content.length - 1)
                    } else {
                        result.append(value)
                    }
                    firstSeparator = ", "
                    metaData = metaData.arg3 as TaggedHolder? // Move to next node
                }
                result.append('}')
                return result.toString()
            }

    fun process(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojis: Int,
        replaceAll: Boolean,
        callback: o7.l
    ): Any? {
        var index = start
        val matcher = kk0((this.arg2 as k50.b_2).k0 as o7.p_2)
        // start must be a valid index into text. An empty text throws here before any matching.
        var codePoint = Character.codePointAt(text, index)
        var emojiCount = 0
        var keepGoing = true
        outer@ while (true) {
            val segmentStart = index
            while (index < end && emojiCount < maxEmojis && keepGoing) {
                val children = (matcher.f as o7.p_2).a
                val next: o7.p_2? = if (children == null) null else children.get(codePoint) as o7.p_2?
                // 1: no match, 2: keep matching, 3: complete sequence found
                val action: Int
                if (matcher.b != 2) {
                    if (next == null) {
                        matcher.a()
                        action = 1
                    } else {
                        matcher.b = 2
                        matcher.f = next
                        matcher.d = 1
                        action = 2
                    }
                } else if (next != null) {
                    matcher.f = next
                    matcher.d++
                    action = 2
                } else if (codePoint == 65038) {
                    matcher.a()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = matcher.f as o7.p_2
                    if (current.b != null) {
                        if (matcher.d == 1) {
                            if (!matcher.b()) {
                                matcher.a()
                                action = 1
                            } else {
                                matcher.g = matcher.f as o7.p_2
                                matcher.a()
                                action = 3
                            }
                        } else {
                            matcher.g = current
                            matcher.a()
                            action = 3
                        }
                    } else {
                        matcher.a()
                        action = 1
                    }
                } else {
                    action = 2
                }
                matcher.c = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // With replaceAll false, a sequence whose glyph already exists is skipped.
                        // It is neither reported nor counted toward maxEmojis.
                        if (!replaceAll && hasGlyph(text, segmentStart, index, (matcher.g as o7.p_2).b)) {
                            continue@outer
                        }
                        // index still points at the code point that ended the sequence, so the
                        // next segment starts there. The callback's result can stop further
                        // matching.
                        keepGoing = callback.h(text, segmentStart, index, (matcher.g as o7.p_2).b)
                        emojiCount++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(text, index)
                    }
                    continue
                }
                // On no match, scanning restarts one code point after segmentStart, not at index.
                // The code points of an abandoned partial sequence are therefore scanned again as
                // possible sequence starts.
                index = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart
                if (index < end) {
                    codePoint = Character.codePointAt(text, index)
                }
                continue@outer
            }
            // A sequence still being matched when the text ends is reported here under the same
            // count, glyph and length rules. The callback's result is not used afterwards.
            if (matcher.b == 2 && (matcher.f as o7.p_2).b != null && (matcher.d > 1 || matcher.b()) &&
                emojiCount < maxEmojis && keepGoing &&
                (replaceAll || !hasGlyph(text, segmentStart, index, (matcher.f as o7.p_2).b))
            ) {
                callback.h(text, segmentStart, index, (matcher.f as o7.p_2).b)
            }
            return callback.d()
        }
    }

    fun runImeAction(imeAction: Int): Boolean {
        when (imeAction) {
            // These actions require keyboard actions to be set and throw otherwise. Ids 0 and 1
            // need nothing, and any other id throws.
            7, 2, 6, 5, 3, 4 -> requireKeyboardActions()
            1, 0 -> {}
            else -> throw IllegalStateException("invalid ImeAction")
        }

        // Only ids 6, 5 and 7 are handled. Every other valid id returns false.
        if (imeAction == 6) {
            val focusManager = this.arg3 as x3.l?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as x3.n_2).h(1, true)
            return true
        }
        if (imeAction == 5) {
            val focusManager = this.arg3 as x3.l?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as x3.n_2).h(2, true)
            return true
        }
        if (imeAction == 7) {
            val keyboardController = this.arg1 as j2_2?
            if (keyboardController != null) {
                (keyboardController as t4.j1_2).a()
                return true
            }
        }
        return false
    }

        /**
         * Keys are appended as they are, and values are URL-encoded as UTF-8 form data. A null
         * value gives "key=". Example: {a: "x y", b: null} gives "a=x+y&b=", in HashMap iteration
         * order.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String, params: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            if (!iterator.hasNext()) {
                return url
            }
            val entry = iterator.next()
            builder.append(entry.key as String)
            builder.append("=")
            builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val nextEntry = iterator.next()
                builder.append("&")
                builder.append(nextEntry.key as String)
                builder.append("=")
                builder.append(
                    if (nextEntry.value != null) URLEncoder.encode(nextEntry.value as String, "UTF-8") else ""
                )
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            // If url already has a query, the new one is joined with "&" unless url already ends
            // with "&". Otherwise "?" is passed as the separator.
            if (url.contains("?")) {
                return dd.a_2.r(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return s.n(url, "?", query)
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Acts only on a collapsed cursor with no modifier keys.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, t_2::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Deletes the whole first span whose start (forward) or end (backward)
                            // is at the cursor, or that strictly contains the cursor.
                            if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Always starts with k0.b_2.a and k0.b_2.c. A size adds its own ratio only when no listed
         * ratio already matches it under k0.b_2.a.
         */
        @JvmStatic
        fun collectAspectRatios(sizes: ArrayList<Size>): ArrayList<Rational> {
            val ratios = ArrayList<Rational>()
            ratios.add(k0.b_2.a)
            ratios.add(k0.b_2.c)
            outer@ for (size in sizes) {
                val ratio = Rational(size.width, size.height)
                if (!ratios.contains(ratio)) {
                    for (existing in ratios) {
                        if (k0.b_2.a(size, existing, r0.a_2.c)) {
                            continue@outer
                        }
                    }
                    ratios.add(ratio)
                }
            }
            return ratios
        }

        /**
         * -1 and any id other than 0 or 1 give null, and unknown ids are logged. Ids 0 and 1 pick
         * the landscape or portrait variant.
         */
        @JvmStatic
        fun aspectRatioFor(aspectRatio: Int, landscape: Boolean): Rational? {
            if (aspectRatio != -1) {
                if (aspectRatio != 0) {
                    if (aspectRatio != 1) {
                        g4_2.A("SupportedOutputSizesCollector", "Undefined target aspect ratio: $aspectRatio")
                        return null
                    }
                    if (landscape) {
                        return k0.b_2.c
                    }
                    return k0.b_2.d
                }
                if (landscape) {
                    return k0.b_2.a
                }
                return k0.b_2.b
            }
            return null
        }

        /**
         * Every collected ratio gets a group, even an empty one. A size is added to each group
         * whose ratio it matches, so it can appear in several.
         */
        @JvmStatic
        fun groupSizesByAspectRatio(sizes: ArrayList<Size>): HashMap<Rational, MutableList<Size>> {
            val groups = HashMap<Rational, MutableList<Size>>()
            for (ratio in collectAspectRatios(sizes)) {
                groups[ratio] = ArrayList()
            }
            for (size in sizes) {
                for (ratio in groups.keys) {
                    if (k0.b_2.a(size, ratio, r0.a_2.c)) {
                        groups[ratio]!!.add(size)
                    }
                }
            }
            return groups
        }

        /**
         * Walks from the end and stops at the first size at least as large as bound in both
         * dimensions, so only a trailing run is trimmed. The remaining sizes are reversed, then
         * the trimmed ones are appended in their original order if keepTrimmed. Example: [A, B, C,
         * D] with only C and D too small gives [B, A, C, D], or [B, A] without keepTrimmed.
         */
        @JvmStatic
        fun trimSmallerThan(sizes: MutableList<Size>, bound: Size, keepTrimmed: Boolean) {
            val trimmed = ArrayList<Size>()
            for (i in sizes.size - 1 downTo 0) {
                val size = sizes[i]
                if (size.width >= bound.width && size.height >= bound.height) {
                    break
                }
                trimmed.add(0, size)
            }
            // removeAll drops every equal occurrence, so a duplicate of a trimmed size is removed
            // from the kept part as well.
            sizes.removeAll(trimmed)
            Collections.reverse(sizes)
            if (keepTrimmed) {
                sizes.addAll(trimmed)
            }
        }

        /**
         * Walks from the start and stops at the first size that fits inside bound in both
         * dimensions. The trimmed run is collected in reverse and the rest keeps its order.
         * Example: [A, B, C, D] with only A and B too large gives [C, D, B, A], or [C, D] without
         * keepTrimmed.
         */
        @JvmStatic
        fun trimLargerThan(sizes: MutableList<Size>, bound: Size, keepTrimmed: Boolean) {
            val trimmed = ArrayList<Size>()
            for (i in 0 until sizes.size) {
                val size = sizes[i]
                if (size.width <= bound.width && size.height <= bound.height) {
                    break
                }
                trimmed.add(0, size)
            }
            sizes.removeAll(trimmed)
            if (keepTrimmed) {
                sizes.addAll(trimmed)
            }
        }


    constructor(source: c0_2) {
        this.kind = 8
        this.arg1 = source
        this.arg2 = x60.b_2.c(source.a())
        this.arg3 = x60.b_2.b(source.d())
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.arg1 = AtomicReference(l3.i_2.b)
                this.arg2 = Any()
            }

            7 -> {
                this.arg1 = WeakHashMap<Any?, Any?>()
                this.arg2 = WeakHashMap<Any?, Any?>()
                this.arg3 = WeakHashMap<Any?, Any?>()
            }

            else -> {
                // arg3 serves as the lock in currentLocales.
                this.arg3 = hc.e_2(15)
            }
        }
    }

    constructor(exchange: d9.b_2) {
        this.kind = 9
        this.arg3 = exchange
        val connection = exchange.e as e_2
        this.arg1 = l60.e_2(exchange, connection.g().d(), -1L, true)
        this.arg2 = f_2(exchange, connection.g().a(), -1L, true)
    }

    override fun a(): d0_2 {
        when (this.kind) {
            8 -> return this.arg2 as x_2
            else -> return this.arg2 as f_2
        }
    }

    /**
     * Instances of pc.b_2 are flagged before release and cleared again when handed out by c().
     */
    override fun b(instance: Any?): Boolean {
        if (instance is pc.b_2) {
            instance.d().a = true
        }
        (this.arg2 as pc.c_2).n(instance)
        return (this.arg3 as q6.d_2).b(instance)
    }

    /**
     * Reuses a pooled instance when one exists and otherwise creates one from arg1. Creation is
     * logged only at verbose level.
     */
    override fun c(): Any? {
        var instance = (this.arg3 as q6.d_2).c()
        if (instance == null) {
            val created = (this.arg1 as pc.a_2).d()
            instance = created
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (instance is pc.b_2) {
            instance.d().a = false
        }
        return instance
    }

    @Throws(IOException::class)
    override fun cancel() {
        when (this.kind) {
            8 -> (this.arg1 as c0_2).cancel()
            else -> ((this.arg3 as d9.b_2).e as e_2).cancel()
        }
    }

    override fun d(): b0_2 {
        when (this.kind) {
            8 -> return this.arg3 as w_2
            else -> return this.arg1 as l60.e_2
        }
    }

    override fun e() {
        when (this.kind) {
            16 -> (this.arg3 as i70.a_2).c()

            else -> {
                // Completion and failure of the disconnect are handled the same way: the state
                // becomes DISCONNECTED, then the emitter and observer are notified.
                val operation = this.arg3 as qj.f_2
                val observer: k = this.arg1 as g70.e_2
                val emitter = this.arg2 as i5.a0_2
                operation.n0.a.i(p_2.DISCONNECTED)
                emitter.j()
                observer.e()
            }
        }
    }

    override fun get(): Any? {
        when (this.kind) {
            3 -> {
                val threadId = l3.i_2.b()
                val value: Any?
                if (threadId == l3.l.a) {
                    value = this.arg3
                } else {
                    val map = (this.arg1 as AtomicReference<*>).get() as l3.k
                    val index = map.a(threadId)
                    value = if (index >= 0) map.c[index] else null
                }
                return value
            }

            13 -> {
                val apiLevel = Build.VERSION.SDK_INT
                val legacy = this.arg1 as r6.l
                val middle = this.arg2 as k50.b_2
                val current = this.arg3 as r6.l
                // API level below 21 uses arg1, 21 and 22 use arg2, and 23 and above use arg3.
                return if (apiLevel < 21) {
                    legacy.get() as rj.k
                } else if (apiLevel < 23) {
                    middle.get() as rj.k
                } else {
                    current.get() as rj.k
                }
            }

            25 -> {
                val connection = (this.arg1 as ga.a_2).get() as sj.a_2
                val generator = (this.arg2 as jx.i_2).get() as j_2
                val scheduler = (this.arg3 as ga.a_2).get() as n_2
                return pj.f_2(connection, generator, scheduler)
            }

            26 -> {
                val qualityProvider = (this.arg1 as ga.a_2).get() as sj.c_2
                val gatt = (this.arg2 as ga.a_2).get() as BluetoothGatt
                val operations = (this.arg3 as j1_2).get() as g_2
                return v_2(qualityProvider, gatt, operations)
            }

            else -> {
                val provider = (this.arg1 as ga.a_2).get() as pj.t_2
                val device = (this.arg2 as ga.a_2).get() as BluetoothGatt
                val persistence = (this.arg3 as i5.a0_2).get() as qj.n_2
                val timeout = mj.a_2.h
                return qj.h_2(device, provider, timeout, persistence)
            }
        }
    }

    override fun onError(e: Throwable) {
        when (this.kind) {
            16 -> (this.arg2 as i70.b_2).i(e)

            else -> {
                nj.i_2.b(
                    5, e,
                    "Disconnect operation has been executed but finished with an error - considering disconnected."
                )
                val operation = this.arg3 as qj.f_2
                val observer: k = this.arg1 as g70.e_2
                val emitter = this.arg2 as i5.a0_2
                operation.n0.a.i(p_2.DISCONNECTED)
                emitter.j()
                observer.e()
            }
        }
    }

    override fun onNext(value: Any?) {
        when (this.kind) {
            16 -> (this.arg1 as i70.b_2).i(value)
            else -> (value as BluetoothGatt).close()
        }
    }

    /**
     * The thread equal to l3.l.a writes arg3 directly without locking, and get() reads it from the
     * same field. Other threads go through the map under the arg2 lock.
     */
    fun set(newValue: Any?) {
        val currentThread = l3.i_2.b()

        if (currentThread == l3.l.a) {
            this.arg3 = newValue
            return
        }

        synchronized(this.arg2!!) {
            val map = (this.arg1 as AtomicReference<*>).get() as l3.k
            val index = map.a(currentThread)
            if (index >= 0) {
                map.c[index] = newValue
                return
            }
            (this.arg1 as AtomicReference<Any?>).set(map.b(currentThread, newValue))
        }
    }
