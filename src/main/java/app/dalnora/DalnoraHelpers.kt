package app.dalnora

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.SQLException
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.InputEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.r1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.g_2
import androidx.datastore.preferences.protobuf.j1_2

import app.guide.actions.CompletedGuideResult
import app.guide.actions.FinishedGuideResult
import app.guide.actions.GuideAction
import app.guide.actions.GuideActionMode
import app.guide.actions.GuideResult
import app.quirks.NetworkHeaders
import app.quirks.NetworkResponse
import app.share.HelpActionHandler
import app.util.collections.DalnoraMapEntry
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.addCreationCallback
import androidx.lifecycle.viewmodel.MutableCreationExtras
import async.ResultCallback
import autofill.AndroidContentType
import autofill.ContentType
import ble.DalnoraConnection
import bleconfig.Characteristics
import bleio.WriteValue
import okio.BufferedSink
import okio.BufferedSource
import app.checks.Preconditions
import net.dalnora.app.R
import chipoloitems.DalnoraItemInfo
import chipoloitems.KnownHolder
import chipoloitems.OtherHolder
import chipoloui.ProductPickerRestarter
import chipoloui.TimeFormatter
import collections.ArrayBackedList
import collections.MapCopies
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.snackbar.SnackbarContentLayout
import components.ButtonSize
import app.compose.ui.TextComponents as ChipoloComponents
import nodes.NodeUpdates
import concurrent.TaskScope
import darkmode.ThemeMode
import devices.DeviceIds
import dimens.Dimens
import draw.DrawModifiers as ClipModifiers
import drawing.Foundations as FoundationHelpers
import foundation.OverscrollSpec
import geo.Coordinates
import graphics.GraphicsContext
import graphics.GraphicsHelpers
import io.ktor.http.HeadersBuilder
import items.ItemInfo
import items.PresenceStates
import items.SharedPresence
import lambdas.ProductClickAction
import lambdas.ValuePropertyReference
import layout.AlignmentSpec
import layout.ArrangementSpec
import layout.Arrangements
import layout.ColumnPolicies
import layout.PaddingSpec
import layout.Paddings
import layout.RowPolicies
import layout.Sizes
import layout.WeightModifier
import lazylist.BeyondBoundsState
import lazylist.ListContent
import lazylist.ListRestarter
import lazylist.ListState
import lazylist.MeasurePolicyFactory
import lazylist.ScrollableListState
import logging.Logger
import lottieloader.CompositionLoader
import lottieview.AnimationViews
import net.dalnora.domain.savedlocation.SavedLocationId
import node.NodeSetters
import partner.AddPartnerAction
import phoneitems.PhoneItemInfo
import platform.CompositionLocals
import platform.TestTags
import plugins.ClientPluginDefinition
import presence.PresenceState
import promo.AnimationHeightCallback
import promo.ComposableRestarter
import protocol.Command
import providers.ItemProviderLambda
import reflection.PropertyAccessor
import reflection.TypeProjection
import reflection.Variance
import resources.Strings as StringResources
import savedlocation.SavedLocation
import scale.ContentScales
import androidx.compose.foundation.gestures.Orientation
import scroll.ScrollBehavior
import scrollbar.ScrollbarModifiers
import sequences.SequenceIterator
import shapes.ShapeFactory as RoundedShapes
import layout.Sizes as SizeModifiers
import snackbar.AppSnackbar
import sqlite.SqliteConnection
import storage.SavedLocationEntity
import support.CoreHelpers
import textlayout.AlignmentMappings
import app.theme2.DalnoraButtonColors as ButtonColorSet
import app.theme2.DalnoraColors
import app.theme2.DalnoraTypography
import app.theme2.ButtonColorsDefaults as LocalButtonColors
import app.theme2.AppColorLocals as LocalColors
import theme.TypographyStyles
import util.Alignment
import uimodifier.EmptyModifier as BaseModifier
import util.FillSize
import util.Modifier2
import java.util.Date
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public abstract class DalnoraHelpers {
    public abstract fun handleUriInputEvent(uri: Uri, inputEvent: InputEvent, callback: ResultCallback): Any?

    public abstract fun handleUri(uri: Uri, callback: ResultCallback): Any?

    public abstract fun process(callback: ResultCallback): Any?

    public companion object {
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
        public fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // toIndex is exclusive. An empty or reversed range clears nothing.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        public fun createName(name: String): DalnoraMapEntry {
            return DalnoraMapEntry(name)
        }

        @JvmStatic
        public fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            val text: String = builder.toString()
            throw SQLException(text)
        }

        @JvmStatic
        public fun toSavedLocation(entity: SavedLocationEntity): SavedLocation {
            return SavedLocation(SavedLocationId(entity.id), entity.name, Coordinates(entity.latitude, entity.longitude), entity.radius, entity.address)
        }

        @JvmStatic
        public fun withCallback(extras: CreationExtras, callback: Function1<*, *>): MutableCreationExtras {
            val mutableExtras = MutableCreationExtras(extras)
            // Hilt calls the callback with the view model's assisted factory when it creates it.
            mutableExtras.addCreationCallback(callback as (Any?) -> ViewModel)
            return mutableExtras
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
        public fun toByteNullable(value: Boolean?): Byte {
            // Encodes null as -1, false as 0 and true as 1. This is the inverse of
            // toBooleanOrNull.
            if (value != null) {
                if (!value) {
                    return 0
                }
                return 1
            }
            return -1
        }

        @JvmStatic
        public fun createSiwgBundle(serverClientId: String?): Bundle {
            val bundle = Bundle()
            // The bundle carries no nonce and no hosted-domain filter, and auto-select is turned
            // on.
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
            )
            return bundle
        }

        @JvmStatic
        public fun toBooleanOrNull(value: Byte): Boolean? {
            // Only 0 and 1 map to a Boolean. Every other byte, including the -1 written for null,
            // gives null.
            if (value.toInt() != 0) {
                if (value.toInt() != 1) {
                    return null
                }
                return true
            }
            return false
        }

        @JvmStatic
        public fun DontHaveDalnoraButtons(onBuyClick: HelpActionHandler, modifier: Modifier2, composer: s, changed: Int) {
            composer.a0(-178075933)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Slot bits 1-3 hold onBuyClick and bits 4-6 hold modifier. If the caller did not
                // fill a slot, 4 marks the argument as changed and 2 as unchanged.
                dirty = changed or (if (composer.h(onBuyClick)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val horizontalAlignment = Alignment.centerHorizontally
                val clipped = ClipModifiers.clip(modifier, RoundedShapes.rounded(10))
                val localColors = LocalColors.colors
                val withBackground = FoundationHelpers.background(clipped, (composer.j(localColors) as DalnoraColors).grayLines, GraphicsHelpers.rectangle)
                val verticalPadding = Dimens.spacingLarge
                val padded = Paddings.padding(withBackground, Dimens.spacingMedium, verticalPadding)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, padded)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.measurePolicy, measurePolicy)
                t_2.I(composer, NodeSetters.compositionLocals, localMap)
                t_2.v(composer, compositeKeyHash, NodeSetters.compositeKeyHash)
                t_2.E(composer, NodeSetters.reusing)
                t_2.I(composer, NodeSetters.modifier, materialized)
                val title: String = StringResources.getString(R.string.Guide_DontHaveDalnora, composer)
                val titleColor: Long = (composer.j(localColors) as DalnoraColors).grayMedium
                val titleStyle = TypographyStyles.style((composer.j(TypographyStyles.typography) as DalnoraTypography).caption)
                ChipoloComponents.Text(title, Sizes.fillMaxWidth, titleColor, 3, 0L, 0, false, 0, titleStyle, composer, 48, 752)
                val buyLabel: String = StringResources.getString(R.string.Action_Buy, composer)
                val buttonColors = (composer.j(LocalButtonColors.colors) as ButtonColorSet).primary
                val size = ButtonSize.Small
                ChipoloComponents.TextButton(
                    buyLabel, onBuyClick, Paddings.paddingWithDefaults(BaseModifier.Empty, 0.0f, 11f, 0.0f, 0.0f, 13), buttonColors, size, null, false, false, composer,
                    ((dirty shl 3) and 0x70) or 0x6180, 224
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a0_2(onBuyClick, modifier, changed, 10)
            }
        }

        @JvmStatic
        public fun contentTypeOf(hint: String?): AndroidContentType {
            return AndroidContentType(CoreHelpers.singletonSet(hint))
        }

        @JvmStatic
        public fun DalnoraButtonsRow(heightCallback: AnimationHeightCallback, modifier: Modifier2, composer: s, changed: Int) {
            composer.a0(301655351)
            // Both arguments are always compared and ORed with changed, so the caller's slots are
            // never skipped.
            val dirty: Int = (if (composer.f(heightCallback)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val composition = CompositionLoader.rememberComposition("get_a_free_dalnora.json", composer, 6)
                val isAtLeastStarted: Boolean = (PresenceState.lifecycleState(composer).value as androidx.lifecycle.t_2)
                    .compareTo(androidx.lifecycle.t_2.STARTED) >= 0
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf(
                        com.bumptech.glide.c_2.z(
                            1, GraphicsHelpers.toArgb((composer.j(LocalColors.colors) as DalnoraColors).grayLines), arrayOf("**", "Shadow", "Fill"), composer
                        )
                    ), composer
                )
                val loaded = composition.value as com.airbnb.lottie.LottieComposition?
                if (loaded != null) {
                    val bounds: Rect? = loaded.bounds
                    if (bounds != null) {
                        heightCallback.onHeightMeasured(bounds.height())
                    }
                }
                AnimationViews.animation(
                    composition.value as com.airbnb.lottie.LottieComposition?, TestTags.testTag(modifier, "LottieAnimation"), isAtLeastStarted, 1, true, dynamicProperties,
                    ContentScales.fit, composer, 1572864, 1605638, 4111288
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposableRestarter(heightCallback, modifier, changed, 9)
            }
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
        public fun AddPartnerProductRow(onAddPartnerProductClick: AddPartnerAction, modifier: Modifier2?, composer: s, changed: Int) {
            composer.a0(869448939)
            // The modifier is always treated as provided; the row uses the empty modifier while composing.
            val dirty: Int = (if ((changed and 6) == 0) (if (composer.h(onAddPartnerProductClick)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: Modifier2?
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val verticalAlignment = Alignment.centerVertically
                val base = BaseModifier.Empty
                val clickable = PresenceState.clickable(Sizes.defaultMinHeight(base, 89f, 0.0f, 2), onAddPartnerProductClick, false, 0L, 0.0f, null, 126)
                val horizontalPadding = Dimens.spacingSmall
                val spacingMedium = Dimens.spacingMedium
                val padded = Paddings.padding(clickable, horizontalPadding, spacingMedium)
                val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, padded)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.measurePolicy, measurePolicy)
                t_2.I(composer, NodeSetters.compositionLocals, localMap)
                t_2.v(composer, compositeKeyHash, NodeSetters.compositeKeyHash)
                t_2.E(composer, NodeSetters.reusing)
                t_2.I(composer, NodeSetters.modifier, materialized)
                val title: String = StringResources.getString(R.string.AddDalnora_ProductPicker_AddPartnerProduct_Title, composer)
                val titleColor: Long = (composer.j(LocalColors.colors) as DalnoraColors).grayMedium
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val weighted = Paddings.paddingWithDefaults(WeightModifier(1.0f, true), 0.0f, 0.0f, spacingMedium, 0.0f, 11)
                // After a full composition the restart scope keeps the empty modifier, so later
                // recompositions also ignore the caller's modifier. When the body is skipped, the
                // caller's modifier is passed on unchanged.
                usedModifier = base
                ChipoloComponents.Text(title, weighted, titleColor, 0, 0L, 0, false, 0, null, composer, 0, 1016)
                FoundationHelpers.image(
                    j1_2.C(R.drawable.ic_navigation_forward, composer), Sizes.adjustSize(Sizes.size(usedModifier, 60f), 2), null, null, 0.0f, null,
                    composer, 440, 120
                )
                composer.p(true)
            } else {
                composer.S()
                usedModifier = modifier
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a0_2(onAddPartnerProductClick, usedModifier, changed, 9)
            }
        }

        @JvmStatic
        public fun DalnoraPickerScreen(
            onBackClick: () -> Unit,
            onProductClick: Function1<*, *>,
            onAddPartnerProductClick: AddPartnerAction,
            onBuyClick: HelpActionHandler,
            composer: s,
            changed: Int
        ) {
            composer.a0(1919260579)
            // dirty packs the four callbacks into slots at bits 1-3, 4-6, 7-9 and 10-12. Every
            // callback is always compared, whatever the caller set in changed.
            val dirty: Int = changed or (if (composer.h(onBackClick)) 4 else 2) or (if (composer.h(onProductClick)) 32 else 16) or
                (if (composer.h(onAddPartnerProductClick)) 256 else 128) or (if (composer.h(onBuyClick)) 2048 else 1024)
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val horizontalAlignment = Alignment.centerHorizontally
                val base = BaseModifier.Empty
                val screenModifier = Paddings.windowInsets(SizeModifiers.fillMaxSize(base))
                val top = Arrangements.top
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, screenModifier)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = NodeSetters.measurePolicy
                t_2.I(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = NodeSetters.compositionLocals
                t_2.I(composer, setLocalMap, localMap)
                val setKeyHash = NodeSetters.compositeKeyHash
                t_2.v(composer, compositeKeyHash, setKeyHash)
                val reusing = NodeSetters.reusing
                t_2.E(composer, reusing)
                val setModifier = NodeSetters.modifier
                t_2.I(composer, setModifier, materialized)
                ChipoloComponents.ColumnHeader(
                    StringResources.getString(R.string.AddDalnora_DalnoraPicker_Title, composer), onBackClick, null, null, composer,
                    (dirty shl 3) and 0x70, 12
                )
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val listModifier = Paddings.paddingWithDefaults(WeightModifier(1.0f, true), 0.0f, Dimens.spacingLarge, 0.0f, 0.0f, 13)
                val scrollPosition = FoundationHelpers.rememberScroll(composer)
                val localColors = LocalColors.colors
                val scrolled = ScrollbarModifiers.verticalScroll(listModifier, scrollPosition, (composer.j(localColors) as DalnoraColors).grayLines, 12)
                val spacingMedium = Dimens.spacingMedium
                val paddedList = Paddings.paddingWithDefaults(scrolled, 0.0f, 0.0f, 0.0f, spacingMedium, 7)
                val listPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlignment, composer, 48)
                val listKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val listLocalMap = composer.l()
                val listMaterialized = FillSize.materialize(composer, paddedList)
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, listPolicy)
                t_2.I(composer, setLocalMap, listLocalMap)
                NodeUpdates.applyKeyHash(listKeyHash, composer, setKeyHash, composer, reusing)
                t_2.I(composer, setModifier, listMaterialized)
                val cardColor: Long
                if (ThemeMode.isDarkTheme(composer)) {
                    composer.Y(-868167053)
                    cardColor = (composer.j(localColors) as DalnoraColors).cardBackgroundDark
                    composer.p(false)
                } else {
                    composer.Y(-868097706)
                    cardColor = (composer.j(localColors) as DalnoraColors).cardBackgroundLight
                    composer.p(false)
                }
                val loopTitle: String = StringResources.getString(R.string.dalnora_loop, composer)
                val loopIcon = j1_2.C(R.drawable.ic_adding_dalnora_loop, composer)
                val productClickBits: Int = dirty and 0x70
                var loopAction: Any? = composer.M()
                val empty = n_2.a
                // All five card actions are rebuilt together whenever the onProductClick slot
                // reports a change, which is the value 32 in bits 4-6. Each action wraps the same
                // callback with a different number.
                if (productClickBits == 32 || loopAction === empty) {
                    loopAction = ProductClickAction(2, onProductClick)
                    composer.j0(loopAction)
                }
                com.google.android.gms.location.b_2.N(loopTitle, loopIcon, loopAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val cardTitle: String = StringResources.getString(R.string.dalnora_card, composer)
                val cardIcon = j1_2.C(R.drawable.ic_adding_dalnora_card_v2, composer)
                var cardAction: Any? = composer.M()
                if (productClickBits == 32 || cardAction === empty) {
                    cardAction = ProductClickAction(3, onProductClick)
                    composer.j0(cardAction)
                }
                com.google.android.gms.location.b_2.N(cardTitle, cardIcon, cardAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val popTitle: String = StringResources.getString(R.string.dalnora_pop, composer)
                val popIcon = j1_2.C(R.drawable.ic_adding_dalnora_one, composer)
                var popAction: Any? = composer.M()
                if (productClickBits == 32 || popAction === empty) {
                    popAction = ProductClickAction(4, onProductClick)
                    composer.j0(popAction)
                }
                com.google.android.gms.location.b_2.N(popTitle, popIcon, popAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val oneTitle: String = StringResources.getString(R.string.dalnora_one, composer)
                val oneSubtitle: String = StringResources.getString(R.string.dalnora_plus_or_classic, composer)
                val oneIcon = j1_2.C(R.drawable.ic_adding_dalnora_one, composer)
                var oneAction: Any? = composer.M()
                if (productClickBits == 32 || oneAction === empty) {
                    oneAction = ProductClickAction(5, onProductClick)
                    composer.j0(oneAction)
                }
                com.google.android.gms.location.b_2.N(oneTitle, oneIcon, oneAction as () -> Unit, null, cardColor, oneSubtitle, null, composer, 64, 72)
                val oldCardTitle: String = StringResources.getString(R.string.dalnora_card, composer)
                val oldCardSubtitle: String = StringResources.getString(R.string.AddDalnora_ProductPicker_Pre2025Card_Subtitle, composer)
                val oldCardIcon = j1_2.C(R.drawable.ic_adding_dalnora_card, composer)
                var oldCardAction: Any? = composer.M()
                if (productClickBits == 32 || oldCardAction === empty) {
                    oldCardAction = ProductClickAction(6, onProductClick)
                    composer.j0(oldCardAction)
                }
                com.google.android.gms.location.b_2.N(oldCardTitle, oldCardIcon, oldCardAction as () -> Unit, null, cardColor, oldCardSubtitle, null, composer, 64, 72)
                // onAddPartnerProductClick's slot is moved from bits 7-9 down to bits 1-3. The
                // null modifier is never used while composing, because the row marks its modifier
                // slot as provided.
                AddPartnerProductRow(onAddPartnerProductClick, null, composer, (dirty shr 6) and 0xe)
                // This closes the scrolling list column, so DontHaveDalnoraButtons below sits in
                // the outer column, outside the scroll area.
                composer.p(true)
                // onBuyClick's slot is moved from bits 10-12 down to bits 1-3. 0x30 fills the
                // modifier slot so the callee does not compare the modifier.
                DontHaveDalnoraButtons(onBuyClick, Paddings.paddingAll(base, spacingMedium), composer, ((dirty shr 9) and 0xe) or 0x30)
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ProductPickerRestarter(onBackClick, onProductClick, onAddPartnerProductClick, onBuyClick, changed)
            }
        }

        @JvmStatic
        public suspend fun setHighConnectionPriority(connection: DalnoraConnection): Boolean {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Set high connection priority.", null)
                }
                connection.gatt.requestHighPriority()
                if (debugEnabled) {
                    Logger.log(3, "Wrote high connection priority.", null)
                }
                return true
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to set high connection priority.", e)
                }
                return false
            }
        }

        @JvmStatic
        public suspend fun setSlowConnectionInterval(connection: DalnoraConnection) {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Set slow connection interval.", null)
                }
                val interval: ByteArray = com.bumptech.glide.d_2.J(440.toShort())
                val command = Command(21.toByte(), interval)
                val characteristic = Characteristics.control
                val encoded: ByteArray = x3_2.I(command)
                val payload = WriteValue(encoded)
                DalnoraConnection.write(connection, characteristic, payload)
                if (debugEnabled) {
                    Logger.log(3, "Wrote slow connection interval.", null)
                }
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to set slow connection interval.", e)
                }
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
        public suspend fun writeDfuMode(connection: DalnoraConnection, enabled: Boolean): Boolean {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Writing DFU mode: enabled=$enabled", null)
                }
                // The flag is sent as a single byte, 1 or 0, after the command code.
                val value: ByteArray = byteArrayOf(if (enabled) 1.toByte() else 0.toByte())
                val command = Command(22.toByte(), value)
                val characteristic = Characteristics.control
                val encoded: ByteArray = x3_2.I(command)
                val payload = WriteValue(encoded)
                DalnoraConnection.write(connection, characteristic, payload)
                if (debugEnabled) {
                    Logger.log(3, "Wrote DFU mode: enabled=$enabled", null)
                }
                return true
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to write DFU mode: enabled=$enabled", e)
                }
                return false
            }
        }

        @JvmStatic
        public fun appendAllFrom(target: HeadersBuilder, builder: HeadersBuilder) {
            for (entry in builder.entries()) {
                target.appendAll(entry.key, entry.value)
            }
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
        public fun halfSize(packedSize: Long): Long {
            // The width sits in the high 32 bits and the height in the low 32 bits, each as raw
            // float bits. For example, width 100f and height 50f give width 50f and height 25f.
            val width: Float = Float.fromBits((packedSize shr 32).toInt()) / 2.0f
            val height: Float = Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
            val widthBits: Long = width.toRawBits().toLong()
            // The height bits are masked after widening because a negative float has bit 31 set,
            // and toLong would sign-extend those bits over the width half.
            return (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        }

        @JvmStatic
        public fun contentHints(contentType: ContentType): Array<String> {
            // Throws ClassCastException for any ContentType that is not an AndroidContentType.
            return (contentType as AndroidContentType).contentHints.toTypedArray()
        }

        @JvmStatic
        public fun statusText(itemInfo: ItemInfo, context: Context): String {
            if (itemInfo is DalnoraItemInfo) {
                // Ordinal 0 means with you now and 1 means connecting. Only 2 goes on to the
                // time-based texts, and any other ordinal throws.
                val ordinal: Int = itemInfo.connectionStatus.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val holder: z3_2? = itemInfo.holder
                        val lastLocation = itemInfo.lastLocation
                        var date: Date? = itemInfo.lastSeen
                        val locationTime: Date? = lastLocation?.time
                        // The later of lastSeen and the location time is used. On a tie, or when
                        // lastSeen is null, the location time wins.
                        if (locationTime != null && (date == null || !locationTime.before(date))) {
                            date = locationTime
                        }
                        val presence = itemInfo.presence
                        // Holder texts are used only when the item is nearby or shared. A
                        // KnownHolder with no date, or an OtherHolder with no name or date, falls
                        // through to the generic texts below.
                        if ((presence == PresenceStates.nearby || presence is SharedPresence) && holder != null) {
                            if (holder is KnownHolder) {
                                if (date != null) {
                                    val name: String = holder.name
                                    val elapsed = z3_2.y(date)
                                    // Within the last hour the holder's name is shown without a
                                    // time.
                                    if (elapsed < 1.toDuration(DurationUnit.HOURS)) {
                                        return context.resources.getString(R.string.DalnoraStatus_WithPerson_Format, name)
                                    }
                                    return context.resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, name, TimeFormatter.relativeTime(context, date))
                                }
                            } else {
                                if (holder !is OtherHolder) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val name: String? = holder.name
                                if (name != null && date != null) {
                                    return context.resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, name, TimeFormatter.relativeTime(context, date))
                                }
                            }
                        }
                        if (date != null) {
                            val relativeTime: CharSequence = TimeFormatter.relativeTime(context, date)
                            val format: Int = if (itemInfo.wasWithYou) R.string.DalnoraStatus_WithYouTime_Format else R.string.DalnoraView_StatusLastSeen_Format
                            return context.resources.getString(format, relativeTime)
                        }
                        return context.resources.getString(R.string.DalnoraView_DisconnectTimeUnavailableDescription)
                    }
                    return context.resources.getString(R.string.AddDalnora_ConnectingTitle)
                }
                return context.resources.getString(R.string.DalnoraStatus_WithYouNow)
            }
            if (itemInfo !is PhoneItemInfo) {
                throw IllegalArgumentException("Unknown item info type: " + itemInfo::class)
            }
            if (DeviceIds.isCurrentDevice(itemInfo.deviceId)) {
                return context.resources.getString(R.string.DalnoraView_StatusCurrentDevice)
            }
            val lastLocation = itemInfo.lastLocation
            if (lastLocation != null) {
                val time: Date? = lastLocation.time
                if (time != null) {
                    val args = arrayOfNulls<Any>(2)
                    val relativeTime: CharSequence = TimeFormatter.relativeTime(context, time)
                    val resources: Resources = context.resources
                    args[0] = itemInfo.ownerName
                    args[1] = relativeTime
                    val text: String? = resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, *args)
                    if (text != null) {
                        return text
                    }
                }
            }
            // A phone item that is not this device and has no location time gives an empty string.
            return ""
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
        public fun isSharedPreferencesReady(context: Context): SharedPreferences {
            // The application context is preferred when one exists. Mode 0 is MODE_PRIVATE.
            val applicationContext: Context? = context.applicationContext
            return (if (applicationContext != null) applicationContext else context)
                .getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        public fun invariant(type: kotlin.jvm.internal.c0_2): TypeProjection {
            return TypeProjection(Variance.INVARIANT, type)
        }

        @JvmStatic
        public fun isSettingsOnly(action: GuideAction): Boolean {
            return action.mode() == GuideActionMode.SettingsOnly
        }

        @JvmStatic
        public fun isFinished(result: GuideResult): Boolean {
            // Both completed and finished results count as finished.
            return result is CompletedGuideResult || result is FinishedGuideResult
        }

        @JvmStatic
        public fun sequenceIterator(block: Function2<*, *, *>): SequenceIterator {
            val iterator = SequenceIterator()
            iterator.nextStep = CoreHelpers.createUnintercepted(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        public fun ViewGroupSnackbar(view: ViewGroup, messageRes: Int): AppSnackbar {
            val message: String = view.resources.getString(messageRes)
            var current: View? = view
            var parent: ViewGroup? = null
            // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout.
            while (current != null) {
                if (current is CoordinatorLayout) {
                    parent = current
                    break
                }
                // A FrameLayout that is not the content frame is only remembered. Walking on means
                // the outermost such frame below the root is used when no CoordinatorLayout or
                // content frame is found.
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        parent = current
                        break
                    }
                    parent = current
                }
                val viewParent = current.parent
                // The walk stops at the first parent that is not a View, such as the view root.
                current = if (viewParent is View) viewParent else null
            }
            if (parent == null) {
                // This is reached only when neither the view nor any ancestor is a
                // CoordinatorLayout or FrameLayout.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            val context: Context = parent.context
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val array = context.obtainStyledAttributes(AppSnackbar.STYLE_ATTRS)
            val resourceId: Int = array.getResourceId(0, -1)
            val resourceId1: Int = array.getResourceId(1, -1)
            // The two resource ids are read before recycling, because a TypedArray must not be
            // used after recycle.
            array.recycle()
            // The mtrl layout is used only when both styled attributes resolve. Otherwise the
            // design layout is used. Passing attachToRoot false means parent only supplies layout
            // params.
            val layout = inflater.inflate(
                if (resourceId != -1 && resourceId1 != -1) R.layout.mtrl_layout_snackbar_include else R.layout.design_layout_snackbar_include,
                parent, false
            ) as SnackbarContentLayout
            val snackbar = AppSnackbar(context, parent, layout, layout)
            val snackbarView = snackbar.view
            (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.text = message
            // Colours are resolved from the original view's context, which may differ from the
            // context of the chosen parent.
            snackbarView.setBackgroundTintList(ColorStateList.valueOf(view.context.getColor(R.color.snackbar_black_background)))
            val messageColor: Int = view.context.getColor(R.color.snackbar_black_action_text)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(messageColor)
            val actionColor: Int = view.context.getColor(R.color.snackbar_black_action_text)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
            // Below API 29 the flag is left at its default.
            if (Build.VERSION.SDK_INT >= 29) {
                snackbar.ignoreGestureInsets = true
            }
            return snackbar
        }
    }
}
