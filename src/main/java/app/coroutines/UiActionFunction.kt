package app.coroutines

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.internal.measurement.b5_2

import java.util.Locale

import app.actions.IndexedActionLambda
import bluetooth.BluetoothAddress
import app.animation.AnimatedScope
import app.bluetooth.DeviceMatcher
import app.box.ScaffoldScope
import app.box.TextStyles
import dialogs.ChannelImpl
import dialogs.DialogContentLambda
import dialogs.FindHubClient
import app.collections.LazyKind
import app.dalnora.sync.SubprocessContent
import app.databinding.HeaderBinding
import app.binding.MapControlsBinding
import outofrange.LambdaDispatcher
import app.misc.Bounds
import androidx.compose.ui.text.TextStyle
import app.draw.ShapeModifiers
import app.editor.EditorController
import app.editor.EditorState
import app.font.FontLoader
import app.font.FontLoaderHolder
import app.font.FontWeight
import app.geometry.PackedFloats
import app.handle.SelectionState
import textinput.LinkSpan
import app.lambda.IndexedLambda
import app.dalnora.core.DispatchHolder
import app.layout.LayoutModifiers
import app.dalnora.core.Measurable
import androidx.compose.ui.layout.MeasureScope
import util.Alignment
import util.ComposedModifier
import util.FillSize
import util.Modifier2
import app.navigation.NavType
import app.navigation.NavTypeMarker
import layout.ComposeNodeConstants
import app.platform.TypographyLocal
import app.gesture2.PointerInputChange
import app.route.PathType
import app.selection.DensityLambda
import app.selection.SelectionManager
import app.serialization.UpdateListener
import app.shape.Corner
import app.mainscreen.drawer.DrawerSheetController
import app.size.SizeModifier
import app.sync.CacheMutex
import app.sync.MutexToken
import app.sync.ReleaseToken
import app.text.EditorHandle
import app.text.TextButton
import app.text.TextLayoutState
import app.async2.TextMeasure
import app.theme2.ThemeLocals
import app.theme2.ThemeTypography
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.units.ConstraintsFunctions
import app.units.ConstraintsKt
import app.units.DensityScope
import app.units.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.units.PackedSize
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * One class serves many callbacks: kind picks the branch and fixes what captured and each argument
 * must be cast to. A mismatched pairing throws ClassCastException. Any kind outside 0 to 15 takes
 * the Bluetooth branch.
 */
class UiActionFunction(
    val captured: Any?,
    val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * Builds the kind 14 callback; the token is not stored.
     */
    constructor(mutex: CacheMutex, token: MutexToken) : this(mutex, 14)

    override fun invoke2(
        first: Any?,
        second: Any?,
        third: Any?,
    ): Any {
        // Compared by identity with each remembered slot; a match means nothing has been stored
        // yet, so the value is computed and stored.
        val empty = androidx.compose.runtime.n_2.a
        return when (kind) {
            0 -> {
                val onPosition = captured as UnaryFunction<Any?, Any?>
                // Only the current change's position is forwarded; the previous change is ignored.
                val previous = first as PointerInputChange
                val change = second as PointerInputChange
                onPosition.invoke(
                    value = PackedFloats(change.position),
                )
                Unit
            }
            1 -> {
                val heightProvider = captured as ThunkFunction
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as ConstraintsKt
                val height = (heightProvider.invoke() as Dp).value
                val packed = constraints.value
                // A height equal to NaN falls back to 0 before being fitted to the incoming
                // constraints.
                val maxHeight = ConstraintsFunctions.constrain(
                    if (!Dp.areEqual(height, Float.NaN)) scope.roundToPx(height) else 0,
                    packed,
                )
                val placeable = measurable.measure(ConstraintsKt.copy(constraints.value, 0, 0, maxHeight, 0, 11))
                // The layout takes the child's measured size.
                scope.layout(
                    placeable.width,
                    placeable.height,
                    LazyKind.instance,
                    androidx.compose.foundation.lazy.layout.n_2(placeable, 1),
                )
            }
            2 -> {
                val content = captured as SubprocessContent
                val scope = first as AnimatedScope
                val composer = second as androidx.compose.runtime.s
                // The shadow and the clip share one corner shape, so the clipped edge follows the
                // shadow outline.
                val corner = Corner.rounded(15f, 15f)
                val styled = SizeModifier.fill(
                    ShapeModifiers.clip(
                        ShapeModifiers.shadow(
                            FillSize.instance,
                            16,
                            corner,
                            24,
                        ),
                        corner,
                    ),
                )
                val measurePolicy = TextStyles.measurePolicy(Alignment.standard, false)
                // Folds the 64-bit value into an Int by XORing its high and low halves.
                val hashCode = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ComposedModifier.materialize(composer, styled)
                val factory = ComposeNodeConstants.factory
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                // Node properties are all written before the content renders below.
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setMeasurePolicy, measurePolicy)
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setLocalMap, localMap)
                androidx.compose.runtime.t_2.v(composer, hashCode, ComposeNodeConstants.setCompositeKeyHash)
                androidx.compose.runtime.t_2.E(composer, ComposeNodeConstants.applyDensity)
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setModifier, materialized)
                content.render(ScaffoldScope.instance, composer, 6)
                composer.p(true)
                Unit
            }
            3 -> {
                val builder = captured as com.google.firebase.messaging.v_2
                val index = first as Int
                val argName = second as String
                val navType = third as NavType
                // An argument goes into the query string if its type is a NavTypeMarker or its
                // descriptor element is optional; every other argument becomes a path segment.
                when (
                    if (navType is NavTypeMarker || (builder.Z as UpdateListener).descriptor().isElementOptional(index)) {
                        PathType.QUERY
                    } else {
                        PathType.PATH
                    }
                ) {
                    PathType.PATH -> {
                        // Path arguments are appended as a slash followed by the braced
                        // placeholder.
                        val placeholder = io.realm.internal.s.h('}', "{", argName)
                        builder.k0 = (builder.k0 as String?) + "/" + placeholder
                    }
                    // A query argument's placeholder is its name in braces.
                    PathType.QUERY -> builder.b(argName, "{$argName}")
                }
                Unit
            }
            4 -> {
                val label = captured as String
                val scope = first as ScaffoldScope
                val composer = second as androidx.compose.runtime.s
                val changed = third as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Locale.ROOT keeps the uppercasing the same on every device locale, e.g. "i"
                    // never becomes a dotted capital I.
                    val upperLabel = label.uppercase(Locale.ROOT)
                    TextButton.show(
                        upperLabel,
                        null,
                        (composer.j(ThemeLocals.typography) as ThemeTypography).buttonStyle,
                        2,
                        false,
                        1,
                        0,
                        composer,
                        1597440,
                        938,
                    )
                } else {
                    composer.S()
                }
                Unit
            }
            5 -> {
                val layoutState = captured as TextLayoutState
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as ConstraintsKt
                // Size comes from the remembered layout state, so a change there takes effect on
                // the next measure.
                val size = layoutState.size
                val packed = constraints.value
                // The width bounds come from the incoming constraints. Example: size = (120L shl
                // 32) or 40 gives width 120 and height 40.
                val minWidth = ConstraintsKt.minWidth(packed)
                val current = constraints.value
                // The high 32 bits hold the width, the low 32 bits the height.
                val placeable = measurable.measure(
                    ConstraintsKt.copy(
                        packed,
                        b5_2.j((size shr 32).toInt(), minWidth, ConstraintsKt.maxWidth(current)),
                        0,
                        b5_2.j((size and 0xffffffffL).toInt(), ConstraintsKt.minHeight(current), ConstraintsKt.maxHeight(current)),
                        0,
                        10,
                    ),
                )
                scope.layout(
                    placeable.width,
                    placeable.height,
                    LazyKind.instance,
                    androidx.compose.foundation.lazy.layout.n_2(placeable, 7),
                )
            }
            6 -> {
                val style = captured as TextStyle
                val modifier = first as Modifier2
                val composer = second as androidx.compose.runtime.s
                composer.Y(1582736677)
                val density = composer.j(TypographyLocal.density) as DensityScope
                val fontLoaderHolder = composer.j(TypographyLocal.fontLoader) as FontLoaderHolder
                val layoutDirection = composer.j(TypographyLocal.layoutDirection) as LayoutDirection
                // `or` on Booleans evaluates both calls even when the first is true, so neither
                // comparison is skipped.
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var rememberedStyle = composer.M()
                // The style is resolved again only when it or the layout direction changed, or on
                // first use.
                if (styleChanged || rememberedStyle === empty) {
                    val resolved = Bounds.resolve(style, layoutDirection)
                    composer.j0(resolved)
                    rememberedStyle = resolved
                }
                val resolvedStyle = rememberedStyle as TextStyle
                val fontChanged = composer.f(fontLoaderHolder) or composer.f(resolvedStyle)
                var rememberedTypeface = composer.M()
                if (fontChanged || rememberedTypeface === empty) {
                    val fontSpec = resolvedStyle.fontSpec
                    val family = fontSpec.family
                    val weight = fontSpec.weight
                    // Missing font fields fall back to defaults: normal weight, style 0, synthesis
                    // 65535.
                    val resolvedWeight = weight ?: FontWeight.normal
                    val fontStyle = fontSpec.style
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val synthesis = fontSpec.synthesis
                    val synthesisValue = if (synthesis != null) synthesis.value else 65535
                    val typeface = (fontLoaderHolder as FontLoader).resolve(family, resolvedWeight, styleValue, synthesisValue)
                    composer.j0(typeface)
                    rememberedTypeface = typeface
                }
                val typefaceState = rememberedTypeface as androidx.compose.runtime.h3_2
                var rememberedLayout = composer.M()
                // The layout state is created only once per slot; later changes are copied into
                // this same instance below instead of replacing it.
                if (rememberedLayout === empty) {
                    val value = typefaceState.getValue()
                    val layoutState = TextLayoutState()
                    layoutState.layoutDirection = layoutDirection
                    layoutState.density = density
                    layoutState.fontLoader = fontLoaderHolder
                    layoutState.style = style
                    layoutState.typeface = value
                    val initialSize = TextMeasure.computeSize(style, density, fontLoaderHolder)
                    layoutState.size = initialSize
                    composer.j0(layoutState)
                    rememberedLayout = layoutState
                }
                val layoutState = rememberedLayout as TextLayoutState
                val value = typefaceState.getValue()
                // Any change in direction, density, font loader, resolved style or typeface
                // refreshes the stored fields and recomputes the size in place.
                if (layoutDirection != layoutState.layoutDirection ||
                    density != layoutState.density ||
                    fontLoaderHolder != layoutState.fontLoader ||
                    resolvedStyle != layoutState.style ||
                    value != layoutState.typeface
                ) {
                    layoutState.layoutDirection = layoutDirection
                    layoutState.density = density
                    layoutState.fontLoader = fontLoaderHolder
                    layoutState.style = resolvedStyle
                    layoutState.typeface = value
                    val updatedSize = TextMeasure.computeSize(resolvedStyle, density, fontLoaderHolder)
                    layoutState.size = updatedSize
                }
                val layoutChanged = composer.h(layoutState)
                var rememberedMeasure = composer.M()
                // The measure callback is the kind 5 branch over this layout state, rebuilt when
                // the state is reported changed.
                if (layoutChanged || rememberedMeasure === empty) {
                    rememberedMeasure = UiActionFunction(layoutState, 5)
                    composer.j0(rememberedMeasure)
                }
                val result = LayoutModifiers.layout(FillSize.instance, rememberedMeasure as TernaryFunction<Any?, Any?, Any?, Any?>)
                composer.p(false)
                result
            }
            7 -> {
                val dispatcher = captured as LambdaDispatcher
                val error = first as Throwable
                dispatcher.handle(error)
                Unit
            }
            8 -> {
                val channel = captured as ChannelImpl
                val select = first as app.select.SelectInstance
                // The second argument is not used; the third becomes the value.
                DialogContentLambda(
                    value = third,
                    dispatcher = channel,
                    continuation = select,
                    kind = 0,
                )
            }
            9 -> {
                val activity = captured as MainScreenActivity
                val view = first as View
                val result = second as WindowInsetsResult
                val padding = third as InitialPadding
                val behaviour = activity.layoutBehaviour
                val statusBarTop = result.top
                // Only a changed top inset does any work, so repeated insets with the same value
                // leave the paddings untouched.
                if (behaviour.topInset != statusBarTop) {
                    behaviour.onTopInsetChanged(statusBarTop)
                    behaviour.topInset = statusBarTop
                    val holder = behaviour.insetsHolder
                    holder.b = statusBarTop
                    // Header and map controls take the inset as top padding and keep their other
                    // sides.
                    val header = (holder.e as HeaderBinding).root
                    header.setPadding(header.paddingLeft, statusBarTop, header.paddingRight, header.paddingBottom)
                    val controls = ((holder.f as DispatchHolder).primary as MapControlsBinding).container as FrameLayout
                    controls.setPadding(controls.paddingLeft, statusBarTop, controls.paddingRight, controls.paddingBottom)
                }
                Unit
            }
            10 -> {
                val controller = captured as DrawerSheetController
                val view = first as View
                val result = second as WindowInsetsResult
                val padding = third as InitialPadding
                val behavior = controller.behavior
                // With the flag set, -1 is added to the bottom inset instead of the stored value.
                val peek = if (behavior.f) -1 else behavior.e
                val navigationBarBottom = result.bottom
                behavior.J(navigationBarBottom + peek)
                // The listener is removed after the first insets arrive, so this branch runs once
                // per view.
                view.setOnApplyWindowInsetsListener(null)
                Unit
            }
            11 -> {
                val editor = captured as EditorState
                var start = first as Int
                var end = second as Int
                val mapped = third as Boolean
                // Unless already mapped, both offsets go through the offset mapping first; every
                // later check uses the mapped values.
                if (!mapped) {
                    start = editor.offsetMapping.map(start)
                }
                if (!mapped) {
                    end = editor.offsetMapping.map(end)
                }
                // Returns false without touching anything while the editor is disabled.
                if (!editor.enabled) {
                    return false
                }
                // The high 32 bits hold the selection start, the low 32 bits its end.
                val selection = editor.value.selection
                // Example: selection = (2L shl 32) or 7 gives start 2 and end 7.
                val oldStart = (selection shr 32).toInt()
                val oldEnd = (selection and 0xffffffffL).toInt()
                // An unchanged selection returns false and emits nothing.
                if (start == oldStart && end == oldEnd) {
                    return false
                }
                // The end may equal the text length: with 5 characters, (5, 5) passes and (0, 6)
                // fails. A failing range hides the handles and returns false.
                if (Math.min(start, end) < 0 ||
                    Math.max(start, end) > editor.value.annotated.text.length
                ) {
                    val manager = editor.selectionManager
                    manager.setHandlesVisible(false)
                    val handle = EditorHandle.None
                    manager.setHandleState(handle)
                    return false
                }
                // A collapsed or already mapped selection hides the handles; a non-empty one
                // enters selection mode.
                if (mapped || start == end) {
                    val manager = editor.selectionManager
                    val visible = false
                    manager.setHandlesVisible(visible)
                    val handle = EditorHandle.None
                    manager.setHandleState(handle)
                } else {
                    val manager = editor.selectionManager
                    val active = true
                    manager.enterSelection(active)
                }
                // Emits the same text with the new range; true tells the caller the selection
                // changed.
                val onValueChange = editor.state.onValueChange
                val text = editor.value.annotated
                val range = Bounds.range(start, end)
                val newValue = LinkSpan(text, range, null)
                onValueChange.emit(newValue)
                true
            }
            12 -> {
                val controller = captured as EditorController
                val start = first as Int
                val end = second as Int
                val raw = third as Boolean
                // The raw flag picks which snapshot is read, and the range is checked against that
                // snapshot's text length.
                val snapshot = if (raw) {
                    controller.textState.editor.snapshot()
                } else {
                    controller.textState.visibleSnapshot()
                }
                val selection = snapshot.selection
                // Disabled or out-of-range input returns false; the end may equal the text length.
                if (!controller.enabled ||
                    Math.min(start, end) < 0 ||
                    Math.max(start, end) > snapshot.text.length
                ) {
                    return false
                }
                // Unlike kind 11, an unchanged selection still returns true.
                if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                    val range = Bounds.range(start, end)
                    // Raw or collapsed ranges clear the handle state; only a non-empty visible
                    // range shows selection handles.
                    if (raw || start == end) {
                        controller.handleState.update(SelectionState.None)
                    } else {
                        controller.handleState.update(SelectionState.Selection)
                    }
                    if (raw) {
                        // Raw ranges go to selectRaw, visible ones to select, matching the
                        // snapshot checked above.
                        controller.textState.selectRaw(range)
                    } else {
                        controller.textState.select(range)
                    }
                }
                true
            }
            13 -> {
                val manager = captured as SelectionManager
                val modifier = first as Modifier2
                val composer = second as androidx.compose.runtime.s
                composer.Y(1980580247)
                val density = composer.j(TypographyLocal.density) as DensityScope
                var rememberedSize = composer.M()
                // The size state starts at 0L and is created only once per slot.
                if (rememberedSize === empty) {
                    val initial = PackedSize(0L)
                    rememberedSize = androidx.compose.runtime.t_2.C(initial)
                    composer.j0(rememberedSize)
                }
                val sizeState = rememberedSize as androidx.compose.runtime.a1_2
                val managerChanged = composer.h(manager)
                var rememberedThunk = composer.M()
                // The thunk is rebuilt only when the manager changes, and the callback only when
                // density changes; both share the same size state.
                if (managerChanged || rememberedThunk === empty) {
                    rememberedThunk = IndexedLambda(4, manager, sizeState)
                    composer.j0(rememberedThunk)
                }
                val thunk = rememberedThunk as ThunkFunction
                val densityChanged = composer.f(density)
                var rememberedCallback = composer.M()
                if (densityChanged || rememberedCallback === empty) {
                    rememberedCallback = DensityLambda(density, sizeState, 0)
                    composer.j0(rememberedCallback)
                }
                val callback = rememberedCallback as UnaryFunction<Any?, Any?>
                val result = ComposedModifier.wrap(modifier, IndexedActionLambda(10, thunk, callback))
                composer.p(false)
                result
            }
            14 -> {
                val mutex = captured as CacheMutex
                val error = first as Throwable
                // The error is ignored; the owner is cleared before unlocking, and unlock gets no
                // owner.
                CacheMutex.ownerUpdater.set(mutex, null)
                mutex.unlock(null)
                Unit
            }
            15 -> {
                val token = captured as ReleaseToken
                val error = first as Throwable
                // The token is disposed whatever the error is.
                token.dispose()
                Unit
            }
            else -> {
                val client = captured as FindHubClient
                val device = first as BluetoothDevice
                val bondState = second as Int
                val previousBondState = third as Int
                val address: String

                // Runs only on the transition into state 12 for a matching device, so a repeated
                // 12 after 12 does nothing.
                if (DeviceMatcher.matches(device, "acmetag", "examplemotors") &&
                    bondState == 12 &&
                    previousBondState != 12
                ) {
                    address = device.address
                    // A RuntimeException from the address check counts as valid; only an explicit
                    // false throws IllegalArgumentException.
                    val valid = try {
                        BluetoothAdapter.checkBluetoothAddress(address)
                    } catch (e: RuntimeException) {
                        true
                    }
                    if (!valid) {
                        throw IllegalArgumentException(
                            "Invalid Bluetooth address: $address",
                        )
                    }
                    no.nordicsemi.android.support.v18.scanner.b_2.y(client, BluetoothAddress(address))
                }
                Unit
            }
        }
    }
}
