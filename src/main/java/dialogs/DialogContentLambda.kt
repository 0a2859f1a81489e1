package dialogs

import actions.StateAction
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import callbacks.BoundCallback
import checks.Requirements
import components.InsetMeasure
import components.Widgets
import dimens.Spacing
import effects.StateEffect
import app.ui.func.BinaryFunction
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import gestures.Clickables
import internals.UndeliveredElements
import layout.Arrangements
import layout.ColumnPolicies
import layout.FillModifiers
import layout.InsetValues
import layout.Paddings
import layout.StackPolicies
import layout.StackScope
import layout.WeightModifier
import measure.LayoutModifiers
import nodes.NodeOps
import screens.ScaffoldContent
import selection.Selection
import selection.SelectionState
import shared.SharedCalls
import app.ui.stalelocation.StaleLocationViews
import app.events2.LoadedState
import app.ui.consent.LoadingState
import app.sharecode.ViewState
import app.theme2.AppColors as ColorSet
import app.theme2.AppColorLocals as ThemeColors
import theme.ThemeTypography
import theme.TypographySet
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import ui.UiModifier
import app.lazy.UnitValue

// Several small lambdas share this class; `kind` selects which body runs.
class DialogContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * first, second and third are cast per kind, and a wrong type throws ClassCastException. Every
     * kind above 3, or below 0, takes the last branch. All branches return UnitValue.INSTANCE.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reports an element that a cancelled receive did not deliver.
                val channel = second as ChannelImpl<*>
                val selection = third as Selection
                val element = first
                // CLOSED is a marker, not an element, so it is never reported as undelivered.
                if (element !== ChannelConstants.CLOSED) {
                    UndeliveredElements.report(
                        channel.onUndeliveredElement,
                        element,
                        (selection as SelectionState).context,
                    )
                }
                UnitValue.INSTANCE
            }
            1 -> {
                // Help sheet: title, body and an optional note.
                val title = first as String
                val body = second as String
                val note = third as String?
                val composer = p2 as s
                val changed = p3 as Int
                // Worked example: changed = 0x10 masks to 16 and gives false, while 0x11 gives 17
                // and 0 gives 0, both true. When P returns false, S() runs and no text is emitted.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val typographyLocal = ThemeTypography.local
                    val titleStyle = ThemeTypography.titleVariant((composer.j(typographyLocal) as TypographySet).title)
                    val horizontal = Spacing.horizontal
                    val base = BaseModifier.EMPTY
                    // The title gets only horizontal padding. The body adds Spacing.large above it
                    // and the note adds Spacing.medium.
                    Widgets.text(
                        title,
                        Paddings.symmetric(base, horizontal, 0.0f, 2),
                        0L,
                        3,
                        0L,
                        0,
                        false,
                        0,
                        titleStyle,
                        composer,
                        48,
                        756,
                    )
                    val bodyStyle = ThemeTypography.bodyVariant((composer.j(typographyLocal) as TypographySet).body)
                    Widgets.text(
                        body,
                        Paddings.sides(Paddings.symmetric(base, horizontal, 0.0f, 2), 0.0f, Spacing.large, 0.0f, 0.0f, 13),
                        0L,
                        3,
                        0L,
                        0,
                        false,
                        0,
                        bodyStyle,
                        composer,
                        48,
                        756,
                    )
                    // Each branch makes one Y call with its own key, followed by p(false), so the
                    // sequence of calls is the same length with or without a note.
                    if (note != null) {
                        composer.Y(1868188717)
                        val noteStyle = ThemeTypography.bodyVariant((composer.j(typographyLocal) as TypographySet).body)
                        Widgets.text(
                            note,
                            Paddings.sides(Paddings.symmetric(base, horizontal, 0.0f, 2), 0.0f, Spacing.medium, 0.0f, 0.0f, 13),
                            0L,
                            3,
                            0L,
                            0,
                            false,
                            0,
                            noteStyle,
                            composer,
                            48,
                            756,
                        )
                        composer.p(false)
                    } else {
                        composer.Y(1868520572)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                UnitValue.INSTANCE
            }
            2 -> {
                // Simple dialog text, clickable when an action is given.
                val title = first as String?
                val body = second as String?
                val onClick = third as ThunkFunction?
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Without a title nothing is drawn. The body is never drawn in this branch and
                    // only chooses the top gap.
                    if (title != null) {
                        composer.Y(-1947514624)
                        val top = if (body != null) Spacing.medium else Spacing.large
                        val base = BaseModifier.EMPTY
                        var modifier: UiModifier = Paddings.sides(base, 0.0f, top, 0.0f, 0.0f, 13)
                        if (onClick != null) {
                            composer.Y(-1947261385)
                            // The same 8 and 4 go to InsetMeasure and to InsetValues, so change
                            // both together.
                            val horizontalInset = 8f
                            val verticalInset = 4f
                            // A new InsetMeasure is created only when M() yields n_2.a and is
                            // handed to j0. Otherwise the object from M() is reused.
                            var measure = composer.M()
                            if (measure === n_2.a) {
                                measure = InsetMeasure(horizontalInset, verticalInset)
                                composer.j0(measure)
                            }
                            // Click handling is appended after the top padding in the chain.
                            modifier = modifier.then(
                                Clickables.clickable(
                                    LayoutModifiers.layout(base, measure as TernaryFunction<Any?, Any?, Any?, Any?>),
                                    onClick,
                                    false,
                                    0L,
                                    null,
                                    InsetValues(horizontalInset, verticalInset, horizontalInset, verticalInset),
                                    14,
                                ),
                            )
                            composer.p(false)
                        } else {
                            composer.Y(-1946097614)
                            composer.p(false)
                        }
                        val style = (composer.j(ThemeTypography.local) as TypographySet).body
                        Widgets.text(
                            title,
                            modifier,
                            (composer.j(ThemeColors.local) as ColorSet).text,
                            0,
                            0L,
                            0,
                            false,
                            0,
                            style,
                            composer,
                            0,
                            760,
                        )
                        composer.p(false)
                    } else {
                        composer.Y(-1945867470)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                UnitValue.INSTANCE
            }
            3 -> {
                // Scaffold content with a remembered state action.
                val content = first as ScaffoldContent
                val onBack = second as ThunkFunction
                val state = third as a1_2<*>
                val scope = p1 as StackScope
                val composer = p2 as s
                var changed = p3 as Int
                // When bits 1–2 are both clear, one of them is filled in from f(scope). Worked
                // example: changed = 0 with f true becomes 4, and with f false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // The mask here is 0x13, not 0x11, because bits 1–2 now carry the scope result.
                // Worked example: changed = 18 gives false.
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    var action = composer.M()
                    if (action === n_2.a) {
                        // The StateAction is built only when M() yields n_2.a, so later passes
                        // reuse the first instance.
                        action = StateAction(state, 4)
                        composer.j0(action)
                    }
                    // Kotlin's infix and/or evaluate left to right, so this is (changed and 0xe)
                    // or 0x1b0. Worked example: 4 becomes 0x1b4.
                    content.invoke(scope, action as ThunkFunction, onBack, composer, changed and 0xe or 0x1b0)
                } else {
                    composer.S()
                }
                UnitValue.INSTANCE
            }
            else -> {
                // Stale location dialog: a delayed indicator while loading, the map and details once loaded.
                val viewState = first as ViewState
                val onSelect = second as UnaryFunction<Any?, Any?>
                val onClose = third as ThunkFunction
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Loading and loaded are checked separately. A state that is neither draws
                    // nothing, but both skip branches still run.
                    val loading = viewState is LoadingState
                    val empty = n_2.a
                    if (loading) {
                        composer.Y(409874757)
                        var remembered = composer.M()
                        if (remembered === empty) {
                            remembered = t_2.C(false)
                            composer.j0(remembered)
                        }
                        val showIndicator = remembered as a1_2<*>
                        // The effect key is the constant true, so it never differs between passes.
                        val effectKey = true
                        var effect = composer.M()
                        if (effect === empty) {
                            effect = StateEffect(showIndicator, null, 9)
                            composer.j0(effect)
                        }
                        t_2.f(composer, effect as BinaryFunction<Any?, Any?, Any?>, effectKey)
                        if (showIndicator.value as Boolean) {
                            composer.Y(410111814)
                            Widgets.progress(FillModifiers.indicator, null, composer, 6, 2)
                            composer.p(false)
                        } else {
                            composer.Y(410217524)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.Y(410227444)
                        composer.p(false)
                    }
                    // The column node is built first and holds the weighted stack, with the
                    // details after it.
                    if (viewState is LoadedState) {
                        composer.Y(410321343)
                        val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.columnStart, composer, 0)
                        val columnHash = composer.T.hashCode()
                        val columnLocals = composer.l()
                        val base = BaseModifier.EMPTY
                        val columnModifier = ModifierMaterializer.materialize(composer, base)
                        val factory = NodeOps.factory
                        // Each node follows the same order: c0, then k or m0, then policy, locals,
                        // key hash and modifier.
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        val setPolicy = NodeOps.setMeasurePolicy
                        t_2.I(composer, setPolicy, columnPolicy)
                        val setLocals = NodeOps.setLocalMap
                        t_2.I(composer, setLocals, columnLocals)
                        val setHash = NodeOps.setKeyHash
                        t_2.v(composer, columnHash, setHash)
                        val initNode = NodeOps.initialize
                        t_2.E(composer, initNode)
                        val setModifier = NodeOps.setModifier
                        t_2.I(composer, setModifier, columnModifier)
                        if (!(1.0f > 0.0)) {
                            Requirements.fail("invalid weight; must be greater than zero")
                        }
                        // This is the only weighted child in the column, so the map stack gets
                        // whatever space the details leave.
                        val weighted = WeightModifier(1.0f, true).then(FillModifiers.content)
                        val stackPolicy = StackPolicies.create(Alignments.stackStart, false)
                        val stackHash = composer.T.hashCode()
                        val stackLocals = composer.l()
                        val stackModifier = ModifierMaterializer.materialize(composer, weighted)
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        t_2.I(composer, setPolicy, stackPolicy)
                        t_2.I(composer, setLocals, stackLocals)
                        SharedCalls.applyKeyHash(stackHash, composer, setHash, composer, initNode)
                        t_2.I(composer, setModifier, stackModifier)
                        // viewState is smart-cast to LoadedState here by the is-check above.
                        val loaded = viewState
                        val record = loaded.item
                        StaleLocationViews.map(record.position, loaded.mapData, loaded.mapSettings, null, composer, 0)
                        val closeAlignment = Alignments.stackCorner
                        val gap = Spacing.medium
                        // The close button comes after the map within the stack and is aligned to
                        // the stack corner.
                        StaleLocationViews.closeButton(
                            0,
                            composer,
                            onClose,
                            Paddings.sides(StackScope.DEFAULT.align(base, closeAlignment), 0.0f, gap, gap, 0.0f, 9),
                        )
                        // This p(true) pairs with the stack's c0(), and the one at 428 pairs with
                        // the column's.
                        composer.p(true)
                        val title = loaded.title
                        val subtitle = loaded.subtitle
                        val timestamp = record.timestamp
                        // This uses `or`, not `||`, so both f and h are always called. A change in
                        // either rebuilds the BoundCallback.
                        val changedArgs = composer.f(onSelect) or composer.h(viewState)
                        var selectAction = composer.M()
                        if (changedArgs || selectAction === empty) {
                            selectAction = BoundCallback(6, onSelect, viewState)
                            composer.j0(selectAction)
                        }
                        StaleLocationViews.details(title, subtitle, timestamp, selectAction as ThunkFunction, null, composer, 0)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Y(411356340)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                UnitValue.INSTANCE
            }
        }
    }
}
