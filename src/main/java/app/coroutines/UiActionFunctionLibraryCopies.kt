// Copies of library internals that no code of the program calls, moved out of UiActionFunction; left out of the build.
// Moved unchanged from app/coroutines/UiActionFunction.kt (session 5, K8): the secondary constructor (CacheMutex,
// MutexToken) -> kind 14 (no file calls it), and the branches of `when (kind)` in UiActionFunction.invoke for
// kinds 0 (Compose pointer position), 1 (Compose height layout), 3 (Navigation route pattern from a serial
// descriptor), 5 and 6 (Compose text field min-size layout; 5 is built only by 6), 8 (kotlinx BufferedChannel
// select), 11 and 12 (Compose text field selection), 13 (Compose selection handle modifier), 14 (kotlinx Mutex
// unlock on cancel) and 15 (dispose a handle on cancel). Files construct UiActionFunction only as
// UiActionFunction(mainScreenActivity, 9) (net/dalnora/app/ui/mainscreen/MainScreenActivity.kt).

package app.coroutines

// Imports these lines used in UiActionFunction.kt:
import com.google.android.gms.internal.measurement.b5_2
import app.actions.IndexedActionLambda
import app.collections.LazyKind
import dialogs.ChannelImpl
import dialogs.DialogContentLambda
import app.misc.Bounds
import androidx.compose.ui.text.TextStyle
import app.editor.EditorController
import app.editor.EditorState
import app.font.FontLoader
import app.font.FontLoaderHolder
import app.font.FontWeight
import app.geometry.PackedFloats
import app.handle.SelectionState
import textinput.LinkSpan
import app.lambda.IndexedLambda
import app.layout.LayoutModifiers
import app.dalnora.core.Measurable
import androidx.compose.ui.layout.MeasureScope
import util.ComposedModifier
import util.FillSize
import util.Modifier2
import app.navigation.NavType
import app.navigation.NavTypeMarker
import app.platform.TypographyLocal
import app.gesture2.PointerInputChange
import app.route.PathType
import app.selection.DensityLambda
import app.selection.SelectionManager
import app.serialization.UpdateListener
import app.sync.CacheMutex
import app.sync.MutexToken
import app.sync.ReleaseToken
import app.text.EditorHandle
import app.text.TextLayoutState
import app.async2.TextMeasure
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.units.ConstraintsFunctions
import app.units.ConstraintsKt
import app.units.DensityScope
import app.units.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.units.PackedSize

// ---- Moved from class UiActionFunction (secondary constructor, kind 14):

// ---- Moved from UiActionFunction.invoke, when (kind): kinds 0, 1, 3, 5, 6, 8, 11-15:
    /**
     * Builds the kind 14 callback; the token is not stored.
     */
    constructor(mutex: CacheMutex, token: MutexToken) : this(mutex, 14)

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

// ---- Moved from the top of UiActionFunction.invoke (used only by kinds 6 and 13):
        // Compared by identity with each remembered slot; a match means nothing has been stored
        // yet, so the value is computed and stored.
        val empty = androidx.compose.runtime.n_2.a
