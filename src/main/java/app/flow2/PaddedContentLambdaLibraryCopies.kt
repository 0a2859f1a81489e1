// Copies of library internals that no code of the program calls, moved out of PaddedContentLambda.kt; left out of the build.
package app.flow2

import androidx.compose.runtime.t_2
import boxes.BoxPolicies
import clicks.ClickableModifiers
import core.VoidResult
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.events.EventChannelHolder
import app.dalnora.sync.SubprocessContent
import layout.NodeSetters
import locals.LocalValues
import nodes.ComposeHelpers
import shapes.OutlineShape
import app.units.DensityScope
import util.Alignments
import util.Modifier2
import util.ComposedModifier as ModifierMaterializer
import widgets.SemanticsHelpers

/**
 * Composable body that emits one box node: a minimum-size surface, made clickable, around the
 * given content. The fields are captured so each composition reuses the same values.
 */
class PaddedContentLambda(
    @JvmField val modifier: Modifier2,
    @JvmField val colors: OutlineShape,
    @JvmField val padding: Long,
    @JvmField val elevation: Float,
    @JvmField val shape: EventChannelHolder?,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: ThunkFunction<Any?>,
    @JvmField val spacing: Float,
    @JvmField val content: SubprocessContent
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.s
        // The low bits of `changed` decide skipping: the body is skipped only when the two low
        // bits equal 0b10 and the composer allows it.
        val changed = (changedArg as Number).toInt()
        // Runs the body unless the composer reports that it can be skipped.
        if (composer.P(changed and 0x1, changed and 0x3 != 0x2)) {
            val topLine = InteractiveSizeLines.topLine
            val minimumSize = MinimumSizeModifier.DEFAULT
            // The minimum size is chained after the caller's modifier, so it wraps whatever size
            // the caller asked for.
            val sizedModifier = modifier.then(minimumSize)
            val surfaceColor = SurfaceHelpers.colorAtElevation(padding, elevation, composer)
            val densityLocal = composer.j(LocalValues.density)
            val density = densityLocal as DensityScope
            // `spacing` is converted with the current density before it reaches the surface, so
            // the result follows the device's density.
            val shadowPx = density.toPx(spacing)
            val surfaceModifier = SurfaceHelpers.surface(sizedModifier, colors, surfaceColor, null, shadowPx)
            val ripple = RippleFactory.create(7, 0.0f)
            // The clickable wraps the surface modifier, so clicks apply to the sized surface.
            val clickableModifier = ClickableModifiers.clickable(surfaceModifier, shape, ripple, enabled, null, onClick, 24)
            val semanticsModifier = SemanticsHelpers.childSemantics(clickableModifier)
            val heartRateChartWidth = Alignments.TOP_START
            val measureRule = BoxPolicies.cachedPolicy(heartRateChartWidth, true)
            // Folds the 64-bit key into an Int by XOR of its halves, e.g. 0x1_00000002 gives 1 xor
            // 2 = 3.
            val currentCompositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val modifier2 = ModifierMaterializer.materialize(composer, semanticsModifier)
            val nodeConstructor = NodeSetters.create
            // Opens the node group; it must stay paired with `composer.p(true)` below, or the
            // groups become unbalanced.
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
            // The key hash is written only on insert or when it changed, which skips a redundant
            // setter call on recomposition.
            if (composer.S || composer.M() != currentCompositeKeyHash) {
                ComposeHelpers.updateKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, keyHashSetter)
            }
            t_2.I(composer, NodeSetters.setModifier, modifier2)
            // Content is emitted after the node's setters and before the group closes, so the
            // children attach to this node.
            content.invoke(composer, 0)
            composer.p(true)
        } else {
            composer.S()
        }
        return VoidResult.INSTANCE
    }
}
