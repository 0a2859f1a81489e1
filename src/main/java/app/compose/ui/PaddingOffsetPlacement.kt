package app.compose.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import app.ui.func.UnaryFunction

/** Places the child at minus the given paddings, the counterpart of [PaddedMeasurePolicy]. */
class PaddingOffsetPlacement(
    val placeable: Placeable,
    val leftPadding: Float,
    val topPadding: Float,
) : UnaryFunction<PlacementScope, kotlin.Unit> {
    /**
     * These offsets must round exactly as PaddedMeasurePolicy does, or the overflow would differ
     * between opposite sides.
     */
    override fun invoke(placementScope: PlacementScope) {
        val leftDp = placementScope.roundToPx(leftPadding)
        val offsetX = -leftDp
        val topDp = placementScope.roundToPx(topPadding)
        val offsetY = -topDp
        placementScope.place(placeable, offsetX, offsetY, 0f)
    }
}
