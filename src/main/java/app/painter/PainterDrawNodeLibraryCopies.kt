// Copies of library internals that no code of the program calls, moved out of PainterDrawNode.kt; left out of the build.
package app.painter

import app.lambda.CapturedLambda
import app.support.Helpers
import app.ui.func.UnaryFunction
import app.units.DensityScope
import androidx.compose.ui.unit.LayoutDirection
import layout.ContentDrawScope
import layout.DrawModifierNode
import layout.LayoutModifierNode
import layout.NodeCoordinator
import util.LayoutNode

class PainterDrawNode(
    val holder: DrawResultHolder,
    var onDraw: UnaryFunction<Any?, Any?>
) : LayoutNode(), DrawModifierNode, DrawResultProvider, LayoutModifierNode {

    /**
     * Whether the cache block has run and holder.target is current. It is cleared on measure,
     * layout, observed-read changes, detach and reset.
     */
    var drawn: Boolean = false

    init {
        holder.kind = this
    }

    override fun onMeasurementsChanged() {
        resetDrawState()
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        resetDrawState()
    }

    override fun onReset() {
        resetDrawState()
    }

    override fun draw(scope: ContentDrawScope) {
        if (!drawn) {
            // Cleared before running the block, so a block that never sets a result fails below
            // instead of reusing a stale one.
            holder.target = null
            // Runs the cache block while observing reads so that it is rebuilt on change
            NodeCoordinator.observeReads(this, CapturedLambda(20, this, holder))
            if (holder.target == null) {
                throw Helpers.illegalState("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }

        // The cached result runs on every draw; the block reruns only after resetDrawState.
        val target = holder.target
        (target!!.target as UnaryFunction<Any?, Any?>).invoke(scope)
    }

    fun resetDrawState() {
        drawn = false
        holder.target = null
        // Requests a redraw so the next draw rebuilds the cache.
        NodeCoordinator.invalidateDraw(this)
    }

    override fun density(): DensityScope {
        val density = NodeCoordinator.requireDensity(this)
        return density.densityScope
    }

    override fun onObservedReadsChanged() {
        resetDrawState()
    }

    override fun getLayoutDirection(): LayoutDirection {
        val density = NodeCoordinator.requireDensity(this)
        return density.layoutDirection
    }

    override fun size(): Long {
        val coordinator = NodeCoordinator.requireCoordinator(this, 4)
        return com.google.android.gms.location.b_2.m0(coordinator.measuredSize)
    }

    override fun onLayoutChanged() {
        resetDrawState()
    }
}
