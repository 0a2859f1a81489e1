package app.compose.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import app.ui.func.UnaryFunction

/** Places the child at minus the given paddings, the counterpart of [PaddedMeasurePolicy]. */
class PaddingOffsetPlacement(
    val placeable: Placeable,
    val leftPadding: Int,
    val topPadding: Int,
) : UnaryFunction<PlacementScope, kotlin.Unit> {
    /**
     * The paddings come in pixels as PaddedMeasurePolicy rounded them, so the overflow is the same
     * on opposite sides.
     */
    override fun invoke(placementScope: PlacementScope) {
        val offsetX = -leftPadding
        val offsetY = -topPadding
        with(placementScope) { placeable.place(offsetX, offsetY, 0f) }
    }
}
