/*
 * Places two measured Placeables inside a placement scope, target at its offsets and then anchor
 * at its own. placeRelative mirrors the x positions in right-to-left layouts.
 */
package app.pairing

import app.ui.func.UnaryFunction
import androidx.compose.ui.layout.Placeable.PlacementScope as e1_2
import androidx.compose.ui.layout.Placeable as f1_2

class LayoutPlacementBlock(
    val target: f1_2,
    val offsetX: Int,
    val offsetY: Int,
    val anchor: f1_2,
    val anchorOffsetX: Int,
    val anchorOffsetY: Int,
) : UnaryFunction<Any?, Any> {
    override fun invoke(scope: Any?): Any {
        // The scope must be a PlacementScope, or this cast throws ClassCastException.
        val placementScope = scope as e1_2
        with(placementScope) { target.placeRelative(offsetX, offsetY) }
        // Because anchor is placed after target, at equal zIndex it is drawn over target where the
        // two overlap.
        with(placementScope) { anchor.placeRelative(anchorOffsetX, anchorOffsetY) }
        return Unit
    }
}
