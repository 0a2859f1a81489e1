package dialogs

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import callbacks.BoundCallback
import checks.Requirements
import components.Widgets
import dimens.Spacing
import effects.StateEffect
import app.ui.func.BinaryFunction
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import layout.Arrangements
import layout.ColumnPolicies
import layout.FillModifiers
import layout.Paddings
import layout.StackPolicies
import layout.StackScope
import layout.WeightModifier
import nodes.NodeOps
import shared.SharedCalls
import app.ui.stalelocation.StaleLocationViews
import app.events2.LoadedState
import app.ui.consent.LoadingState
import app.sharecode.ViewState
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import app.lazy.UnitValue

/**
 * The stale location dialog, formerly the last branch of DialogContentLambda (kinds above 3; no file
 * builds one). It waits on app/ui/stalelocation/StaleLocationViews.kt, which needs maps-compose.
 */
class StaleLocationSheetContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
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
        return UnitValue.unit
    }
}
