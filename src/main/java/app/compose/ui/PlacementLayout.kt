package app.compose.ui

import androidx.datastore.preferences.protobuf.j1_2
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import app.ui.func.UnaryFunction

/**
 * Places the measured parts of a row: the leading part at the origin; the title, subtitle and
 * trailing part at ([padding], [height]), the subtitle raised by a fraction of [height]; the
 * action right-aligned before [endPadding] and vertically centred on the title; and the badge
 * at the left edge, [badgeOffset] from the top.
 */
class PlacementLayout(
    val leadingPlaceable: Placeable,
    val height: Int,
    val titlePlaceable: Placeable,
    val padding: Int,
    val subtitlePlaceable: Placeable?,
    val spacing: TextFieldMeasurePolicy,
    val trailingPlaceable: Placeable?,
    val actionPlaceable: Placeable?,
    val width: Int,
    val endPadding: Int,
    val badgePlaceable: Placeable?,
    val badgeOffset: Int,
) : UnaryFunction<PlacementScope, kotlin.Unit> {
    override fun invoke(scope: PlacementScope) {
        with(scope) { leadingPlaceable.placeRelative(0, 0) }
        val titleP = titlePlaceable
        // The title and the trailing part share the same position, (padding, height).
        with(scope) { titleP.placeRelative(padding, height) }
        val subP = subtitlePlaceable
        if (subP != null) {
            // The subtitle sits above the title's top by G of height times spacing.sidePadding.
            with(scope) { subP.placeRelative(padding, height - j1_2.G(height * spacing.sidePadding)) }
        }
        val trailingP = trailingPlaceable
        if (trailingP != null) {
            with(scope) { trailingP.placeRelative(padding, height) }
        }
        val actP = actionPlaceable
        if (actP != null) {
            val actionWidth = actP.width
            // For example, width 300, action width 48 and endPadding 16 give actionX = 236.
            val actionX = (width - actionWidth - endPadding)
            // Centres the action on the title. For example, height 10, title 20 and action 30 give
            // 10 + 10 - 15 = 5; integer division drops any half pixel.
            val actionY = titleP.height / 2 + height - actP.height / 2
            with(scope) { actP.placeRelative(actionX, actionY) }
        }
        val badgeP = badgePlaceable
        if (badgeP != null) {
            with(scope) { badgeP.placeRelative(0, badgeOffset) }
        }
        return kotlin.Unit
    }
}
