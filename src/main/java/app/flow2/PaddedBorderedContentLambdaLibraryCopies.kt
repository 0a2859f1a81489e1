// Copies of library internals that no code of the program calls, moved out of PaddedBorderedContentLambda.kt; left out of the build.
package app.flow2

import androidx.compose.runtime.t_2
import boxes.BoxPolicies
import clicks.StrokeSpec
import core.VoidResult
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.events.EventChannelHolder
import app.dalnora.sync.SubprocessContent
import layout.NodeSetters
import locals.LocalValues
import nodes.ComposeHelpers
import selection.SelectableModifiers
import shapes.OutlineShape
import app.units.DensityScope
import util.Alignments
import util.Modifier2
import util.ComposedModifier as ModifierMaterializer
import widgets.SemanticsHelpers

/**
 * Same node layout as `PaddedContentLambda`, but with an optional border and a selectable modifier
 * in place of a clickable one.
 */
class PaddedBorderedContentLambda(
    @JvmField val modifier: Modifier2,
    @JvmField val colors: OutlineShape,
    @JvmField val padding: Long,
    @JvmField val elevation: Float,
    @JvmField val border: StrokeSpec?,
    @JvmField val enabled: Boolean,
    @JvmField val shape: EventChannelHolder?,
    @JvmField val clickEnabled: Boolean,
    @JvmField val onClick: ThunkFunction<Any?>,
    @JvmField val spacing: Float,
    @JvmField val content: SubprocessContent
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.s
        val changed = (changedArg as Number).toInt()
        // Runs the body unless the composer reports that it can be skipped.
        if (composer.P(changed and 0x1, changed and 0x3 != 0x2)) {
            val topLine = InteractiveSizeLines.topLine
            val minimumSize = MinimumSizeModifier.DEFAULT
            // The minimum size is applied after the caller's modifier and before the surface is
            // built.
            val modifier3 = modifier.then(minimumSize)
            val surfaceColor = SurfaceHelpers.colorAtElevation(padding, elevation, composer)
            val densityLocal = composer.j(LocalValues.density)
            val density = densityLocal as DensityScope
            // The spacing is converted with the current density before it reaches the surface.
            val shadowPx = density.toPx(spacing)
            // `border` is forwarded as given, so it may be null here.
            val surfaceModifier = SurfaceHelpers.surface(modifier3, colors, surfaceColor, border, shadowPx)
            val ripple = RippleFactory.create(7, 0.0f)
            val isClickEnabled = clickEnabled
            val modifier4 = onClick
            // `enabled` and `clickEnabled` go to different argument positions; swapping them
            // changes behaviour.
            val selectableModifier = SelectableModifiers.selectable(surfaceModifier, enabled, shape, ripple, isClickEnabled, null, modifier4)
            val semanticsModifier = SemanticsHelpers.childSemantics(selectableModifier)
            val heartRateChartWidth = Alignments.TOP_START
            val measureRule = BoxPolicies.cachedPolicy(heartRateChartWidth, true)
            // The 64-bit key is folded to an Int by XOR of its halves, e.g. 0x1_00000002 gives 3.
            val currentCompositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val modifier5 = ModifierMaterializer.materialize(composer, semanticsModifier)
            val nodeConstructor = NodeSetters.create
            // Must stay paired with `composer.p(true)` below so the node group closes.
            composer.c0()
            // Creates a new layout node while inserting, otherwise reuses the current one.
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.m0()
            }
            t_2.I(composer, NodeSetters.setMeasureRule, measureRule)
            t_2.I(composer, NodeSetters.setLocals, localMap)
            val keyHashSetter = NodeSetters.setKeyHash
            // Written only on insert or when the hash changed, which avoids redundant updates.
            if (composer.S || composer.M() != currentCompositeKeyHash) {
                ComposeHelpers.updateKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, keyHashSetter)
            }
            t_2.I(composer, NodeSetters.setModifier, modifier5)
            // Children are emitted inside this node, after all setters have run.
            content.invoke(composer, 0)
            composer.p(true)
        } else {
            composer.S()
        }
        return VoidResult.INSTANCE
    }
}
