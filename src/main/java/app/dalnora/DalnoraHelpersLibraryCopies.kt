// Copies of library internals that no code of the program calls, moved out of DalnoraHelpers; left out of the build.
// Moved unchanged from app/dalnora/DalnoraHelpers.kt (session 5, K7): members of its companion object that no file of the
// tree calls: readResponseHeaders/writeResponseHeaders (an HTTP disk-cache entry codec, Coil's network cache),
// contentTypeOf/contentHints (Compose autofill ContentType), VerticalLazyList (Compose LazyColumn), subarrayToString
// (Kotlin's ListBuilder), createPlugin (Ktor createClientPlugin), escapeBytes (protobuf ByteString escaping), execSQL
// (androidx.sqlite execSQL), ltrEllipsisOffset/rtlEllipsisOffset (Compose text layout), invariant (kotlin-reflect
// KTypeProjection.invariant), sequenceIterator (Kotlin's iterator {} builder) and withCallback (Hilt's
// CreationExtras.withCreationCallback); and the three abstract members of the
// class itself (androidx.privacysandbox MeasurementManager's registerSource/registerTrigger/getMeasurementApiStatus
// shape), which no class implements. The real libraries do this work.

package app.dalnora

// Imports these lines used in DalnoraHelpers.kt:
import dagger.hilt.android.lifecycle.addCreationCallback
import android.net.Uri
import android.view.InputEvent
import async.ResultCallback
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import android.graphics.Paint
import android.text.Layout
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.r1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.datastore.preferences.protobuf.g_2
import app.quirks.NetworkHeaders
import app.quirks.NetworkResponse
import autofill.AndroidContentType
import autofill.ContentType
import okio.BufferedSink
import okio.BufferedSource
import collections.ArrayBackedList
import collections.MapCopies
import concurrent.TaskScope
import drawing.Foundations as FoundationHelpers
import foundation.OverscrollSpec
import graphics.GraphicsContext
import lambdas.ValuePropertyReference
import layout.AlignmentSpec
import layout.ArrangementSpec
import layout.PaddingSpec
import lazylist.BeyondBoundsState
import lazylist.ListContent
import lazylist.ListRestarter
import lazylist.ListState
import lazylist.MeasurePolicyFactory
import lazylist.ScrollableListState
import platform.CompositionLocals
import plugins.ClientPluginDefinition
import providers.ItemProviderLambda
import reflection.PropertyAccessor
import reflection.TypeProjection
import reflection.Variance
import androidx.compose.foundation.gestures.Orientation
import scroll.ScrollBehavior
import sequences.SequenceIterator
import sqlite.SqliteConnection
import support.CoreHelpers
import textlayout.AlignmentMappings
import util.Alignment
import uimodifier.EmptyModifier as BaseModifier
import util.Modifier2
import java.util.Locale

        @JvmStatic
        public fun readResponseHeaders(source: BufferedSource): NetworkResponse {
            // The format is one value per line: the status code, the request time in ms, the
            // response time in ms, then the header line count, then that many "name:value" lines.
            // This is the layout writeResponseHeaders produces.
            val code: Int = source.readLineStrict(Long.MAX_VALUE).toInt()
            val requestMillis: Long = source.readLineStrict(Long.MAX_VALUE).toLong()
            val responseMillis: Long = source.readLineStrict(Long.MAX_VALUE).toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val headerCount: Int = source.readLineStrict(Long.MAX_VALUE).toInt()
            for (index in 0 until headerCount) {
                val line: String = source.readLineStrict(Long.MAX_VALUE)
                var colon: Int = line.indexOf(':')
                if (colon == -1) {
                    // A header line without a colon aborts the whole read. A non-numeric count or
                    // code line throws NumberFormatException from toInt.
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                val name: String = line.substring(0, colon).trim()
                // Only the name is trimmed and lowercased with Locale.ROOT. The value keeps
                // everything after the first colon, including leading spaces. For example,
                // "Content-Type: text/html" is stored under "content-type" as " text/html".
                colon++
                val value: String = line.substring(colon)
                val key: String = name.lowercase(Locale.ROOT)
                // Repeated names collect their values in arrival order under one key. The
                // LinkedHashMap keeps keys in the order they first appear.
                var values: MutableList<String>? = headers[key]
                if (values == null) {
                    values = ArrayList()
                    headers[key] = values
                }
                values.add(value)
            }
            return NetworkResponse(code, requestMillis, responseMillis, NetworkHeaders(MapCopies.copyOf(headers)), null, null)
        }

        @JvmStatic
        public fun writeResponseHeaders(response: NetworkResponse, sink: BufferedSink) {
            sink.writeDecimalLong(response.code.toLong())
            sink.writeByte(10)
            sink.writeDecimalLong(response.requestMillis)
            sink.writeByte(10)
            sink.writeDecimalLong(response.responseMillis)
            sink.writeByte(10)
            val entries = response.headers.map.entries
            // The count is the total number of values, not of distinct names, because the reader
            // consumes one line per value.
            var count = 0
            for (entry in entries) {
                count += entry.value.size
            }
            sink.writeDecimalLong(count.toLong())
            sink.writeByte(10)
            for (entry in entries) {
                for (value in entry.value) {
                    sink.writeUtf8(entry.key)
                    // Nothing is added around the colon, so a value read by readResponseHeaders is
                    // written back byte for byte. Byte 10 is the newline separator.
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte(10)
                }
            }
        }

        @JvmStatic
        public fun contentTypeOf(hint: String?): AndroidContentType {
            return AndroidContentType(CoreHelpers.singletonSet(hint))
        }

        @JvmStatic
        public fun VerticalLazyList(
            modifier: Modifier2,
            state: ListState,
            content: ListContent,
            padding: PaddingSpec,
            flingBehavior: ScrollBehavior,
            userScrollEnabled: Boolean,
            overscroll: OverscrollSpec,
            arrangement: ArrangementSpec,
            alignment: AlignmentSpec,
            itemContent: Function1<*, *>,
            composer: s,
            changed: Int,
            changed1: Int
        ) {
            composer.a0(708740370)
            var dirty: Int
            // dirty holds one 3-bit slot per argument from bit 1 upwards: modifier, state,
            // content, padding, a constant false, a constant true, flingBehavior,
            // userScrollEnabled, overscroll and arrangement. A slot the caller already filled in
            // changed is kept as is.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects which of the two composer calls compares content.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(content) else composer.h(content)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(padding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(overscroll)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(arrangement)) 536870912 else 268435456)
            }
            // dirty1 carries the slots that do not fit in dirty: alignment in bits 1-3 and
            // itemContent in bits 4-6.
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.f(alignment)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(itemContent)) 32 else 16)
            }
            // The body is skipped only when every slot of both words reports the argument
            // unchanged.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.U()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                }
                composer.q()
                val shifted: Int = dirty shr 3
                val stateBits: Int = shifted and 0xe
                val providerBits: Int = stateBits or (dirty1 and 0x70)
                val latestContent = t_2.G(itemContent, composer)
                // Each check reads one 3-bit slot: a value of 4 forces a rebuild, 2 skips the
                // comparison, and 0 or any value with the top bit set falls back to calling
                // composer.f on the argument. Here the slot of state is combined with the slot of
                // itemContent.
                val providerChanged: Boolean = (((providerBits and 0xe) xor 6) > 4 && composer.f(state)) || (providerBits and 6) == 4
                var providerValue: Any? = composer.M()
                val empty = n_2.a
                if (providerChanged || providerValue === empty) {
                    val policy = androidx.compose.runtime.h_2.l0
                    val intervalContent = t_2.r(policy, f0_2(latestContent, 6))
                    val providerState = t_2.r(policy, ItemProviderLambda(4, intervalContent, state))
                    providerValue = ValuePropertyReference(0, 3, h3_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.j0(providerValue)
                }
                val itemProvider = providerValue as PropertyAccessor
                // The second slot here is the constant false from bits 13-15 of dirty, shifted
                // down by 9 into 0x70, so the scrollable state depends only on state and that
                // constant.
                val scrollBits: Int = stateBits or ((dirty shr 9) and 0x70)
                val scrollChanged: Boolean = ((((scrollBits and 0xe) xor 6) > 4 && composer.f(state)) || (scrollBits and 6) == 4) or
                    ((((scrollBits and 0x70) xor 0x30) > 32 && composer.g(false)) || (scrollBits and 0x30) == 32)
                var scrollValue: Any? = composer.M()
                if (scrollChanged || scrollValue === empty) {
                    scrollValue = ScrollableListState(state)
                    composer.j0(scrollValue)
                }
                val scrollableState = scrollValue as ScrollableListState
                var scopeValue: Any? = composer.M()
                if (scopeValue === empty) {
                    scopeValue = t_2.p(composer)
                    composer.j0(scopeValue)
                }
                val coroutineScope = scopeValue as TaskScope
                val graphicsContext = composer.j(CompositionLocals.graphicsContext) as GraphicsContext
                // In inspection mode no prefetch scheduler is passed to the policy.
                val prefetchScheduler = if (!(composer.j(CompositionLocals.inspectionMode) as Boolean)) r1_2.a else null
                // policyBits repacks the inputs of the measure policy into one word: state,
                // content, padding and the two constant slots keep their places from dirty
                // (0x7fff0), alignment moves from bits 1-3 of dirty1 into 0x380000, and
                // arrangement moves from 0x70000000 down to 0x1c00000.
                val policyBits: Int = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged: Boolean = (((policyBits and 0x70) xor 0x30) > 32 && composer.f(state)) || (policyBits and 0x30) == 32
                val inputsChanged: Boolean = ((((policyBits and 0x380) xor 0x180) > 256 && composer.f(content)) || (policyBits and 0x180) == 256) or stateChanged or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.f(padding)) || (policyBits and 0xc00) == 2048) or
                    ((((policyBits and 0xe000) xor 0x6000) > 16384 && composer.g(false)) || (policyBits and 0x6000) == 16384) or
                    ((((policyBits and 0x70000) xor 0x30000) > 131072 && composer.g(true)) || (policyBits and 0x30000) == 131072) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.f(alignment)) || (policyBits and 0x180000) == 1048576)
                // The policy is also rebuilt when the graphics context changes, even if every slot
                // says its argument is the same.
                val policyChanged: Boolean = ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(arrangement)) || (policyBits and 0xc00000) == 8388608) or
                    inputsChanged or composer.f(graphicsContext)
                val cachedPolicy: Any? = composer.M()
                val policyValue: Any?
                if (!policyChanged && cachedPolicy !== empty) {
                    policyValue = cachedPolicy
                } else {
                    policyValue = MeasurePolicyFactory(state, padding, itemProvider, content, arrangement, alignment, coroutineScope, graphicsContext, prefetchScheduler)
                    composer.j0(policyValue)
                }
                val measurePolicy = policyValue as h0_2
                val orientation = Orientation.Vertical
                val beyondBoundsModifier: Modifier2
                // With user scrolling off, no beyond-bounds state is remembered and the empty
                // modifier is used instead.
                if (userScrollEnabled) {
                    composer.Y(27281635)
                    val beyondBoundsChanged: Boolean = ((stateBits xor 6) > 4 && composer.f(state)) || (shifted and 6) == 4
                    var beyondBoundsValue: Any? = composer.M()
                    if (beyondBoundsChanged || beyondBoundsValue === empty) {
                        beyondBoundsValue = BeyondBoundsState(state)
                        composer.j0(beyondBoundsValue)
                    }
                    beyondBoundsModifier = m_2.m(beyondBoundsValue as BeyondBoundsState, state.beyondBoundsInfo, orientation)
                    composer.p(false)
                } else {
                    composer.Y(27577840)
                    composer.p(false)
                    beyondBoundsModifier = BaseModifier.Empty
                }
                m_2.a(
                    itemProvider,
                    FoundationHelpers.scrollable(
                        m_2.n(modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier), itemProvider, scrollableState, orientation, userScrollEnabled)
                            .then(beyondBoundsModifier).then(state.placementAnimator.modifier),
                        state, orientation, overscroll, userScrollEnabled, flingBehavior, state.interactionSource
                    ),
                    state.prefetchState, measurePolicy, composer, 0
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ListRestarter(modifier, state, content, padding, flingBehavior, userScrollEnabled, overscroll, arrangement, alignment, itemContent, changed, changed1)
            }
        }

        @JvmStatic
        public fun subarrayToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: ArrayBackedList): String {
            // The capacity is only a starting size. The builder grows as needed.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element: Any? = array[offset + index]
                // An element that is the collection itself is printed as "(this Collection)"
                // instead of through its own toString. offset + length must stay within the array.
                // For example, ["a", null] prints "[a, null]".
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        public fun createPlugin(name: String?, createConfiguration: () -> Any?, body: Function1<*, *>?): ClientPluginDefinition {
            return ClientPluginDefinition(name, createConfiguration, body)
        }

        @JvmStatic
        public fun escapeBytes(bytes: g_2): String {
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val value: Byte = bytes.b(index)
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Only printable ASCII from 32 to 126 is copied through unchanged. The
                        // quote, apostrophe and backslash are caught above, before this test.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            // Octal escape for non-printable bytes.
                            builder.append('\\')
                            // A signed byte is widened before shifting, so a byte of -1 gives (x
                            // ushr 6) and 3 = 3, then 7 and 7, printing \377. A zero byte prints
                            // \000. Every byte above 126, including all negative ones, takes this
                            // octal path.
                            builder.append((((value.toInt() ushr 6) and 3) + 48).toChar())
                            builder.append((((value.toInt() ushr 3) and 7) + 48).toChar())
                            builder.append(((value.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        public fun execSQL(connection: SqliteConnection, sql: String) {
            // The statement is closed by use even if step throws. Any row step returns is
            // discarded, so this only suits statements whose result is not needed.
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        @JvmStatic
        public fun contentHints(contentType: ContentType): Array<String> {
            // Throws ClassCastException for any ContentType that is not an AndroidContentType.
            return (contentType as AndroidContentType).contentHints.toTypedArray()
        }

        @JvmStatic
        public fun ltrEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft: Float = layout.getLineLeft(line)
            // Applies only to an ellipsized left-to-right line whose left edge lies before 0. Any
            // other line returns 0.
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                val lineStart: Int = layout.getLineStart(line)
                // ellipsizedWidth is the distance from the line's left edge to where the ellipsis
                // starts, plus the width of the ellipsis glyph itself.
                val ellipsisPosition: Float = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsizedWidth: Float = paint.measureText("\u2026") + ellipsisPosition
                val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
                val abs: Float
                val offset: Float
                // When the alignment maps to 1 only half of the free space is used. A null
                // alignment maps to -1 and uses all of it. For example, width 200, lineLeft -30
                // and an ellipsized width of 160 give (200 - 160) / 2 + 30 = 50, or 40 + 30 = 70
                // with the other alignment.
                if ((if (paragraphAlignment == null) -1
                    else AlignmentMappings.`$SwitchMap$android$text$Layout$Alignment`[paragraphAlignment.ordinal]) == 1
                ) {
                    abs = Math.abs(lineLeft)
                    offset = (layout.width - ellipsizedWidth) / 2.0f
                } else {
                    abs = Math.abs(lineLeft)
                    offset = layout.width - ellipsizedWidth
                }
                return offset + abs
            }
            return 0.0f
        }

        @JvmStatic
        public fun rtlEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
            if (layout.getEllipsisCount(line) > 0) {
                val paragraphDirection: Int = layout.getParagraphDirection(line)
                val noMapping = -1
                // This is the right-to-left mirror of ltrEllipsisOffset. It applies only when the
                // line's right edge extends past the layout width.
                if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
                    val lineStart: Int = layout.getLineStart(line)
                    val primaryHorizontal: Float = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                    val ellipsisPosition: Float = layout.getLineRight(line) - primaryHorizontal
                    val ellipsizedWidth: Float = paint.measureText("\u2026") + ellipsisPosition
                    val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
                    val overflow: Float
                    val offset: Float
                    if ((if (paragraphAlignment != null)
                            AlignmentMappings.`$SwitchMap$android$text$Layout$Alignment`[paragraphAlignment.ordinal] else noMapping) == 1
                    ) {
                        overflow = layout.width - layout.getLineRight(line)
                        offset = (layout.width - ellipsizedWidth) / 2.0f
                    } else {
                        overflow = layout.width - layout.getLineRight(line)
                        offset = layout.width - ellipsizedWidth
                    }
                    // The result is negative or zero here. For example, width 200, lineRight 230
                    // and an ellipsis starting at x 80 give an ellipsized width of 150 + 10 = 160
                    // and an overflow of -30, so the result is -30 - 20 = -50 with the halved
                    // offset, or -70 with the full one.
                    return overflow - offset
                }
            }
            return 0.0f
        }

        @JvmStatic
        public fun invariant(type: kotlin.jvm.internal.c0_2): TypeProjection {
            return TypeProjection(Variance.INVARIANT, type)
        }

        @JvmStatic
        public fun sequenceIterator(block: Function2<*, *, *>): SequenceIterator {
            val iterator = SequenceIterator()
            iterator.nextStep = CoreHelpers.createUnintercepted(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        public fun withCallback(extras: CreationExtras, callback: Function1<*, *>): MutableCreationExtras {
            val mutableExtras = MutableCreationExtras(extras)
            // Hilt calls the callback with the view model's assisted factory when it creates it.
            mutableExtras.addCreationCallback(callback as (Any?) -> ViewModel)
            return mutableExtras
        }

// ---- Moved from class DalnoraHelpers itself (abstract members):

    public abstract fun handleUriInputEvent(uri: Uri, inputEvent: InputEvent, callback: ResultCallback): Any?

    public abstract fun handleUri(uri: Uri, callback: ResultCallback): Any?

    public abstract fun process(callback: ResultCallback): Any?
