package app.pairing

import app.ui.func.UnaryFunction
import app.dalnora.core.e1_2
import app.dalnora.core.f1_2

/**
 * Places target, then anchor, each with its own offset pair.
 */
class LayoutPlacementBlock(
    val target: f1_2,
    val offsetX: Int,
    val offsetY: Int,
    val anchor: f1_2,
    val anchorOffsetX: Int,
    val anchorOffsetY: Int,
) : UnaryFunction<Any?, Any> {
    override fun invoke(scope: Any?): Any {
        // A scope that is not e1_2 throws ClassCastException here.
        val placementScope = scope as e1_2
        e1_2.j(placementScope, target, offsetX, offsetY)
        e1_2.j(placementScope, anchor, anchorOffsetX, anchorOffsetY)
        return Unit
    }
}
