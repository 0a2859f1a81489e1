/*
 * Places measured children in a vertical stack starting at startY. It then places a footer centred
 * horizontally, with its bottom on the stack's running bottom edge shifted by footerOffset.
 * Trailing children start from that same edge, so the footer takes up no height of its own.
 */
package app.ui.cards

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import units.containerWidth

public class CardStackLayout(
    private val startY: Int,
    private val children: ArrayList<Placeable>,
    private val footer: Placeable,
    private val containerSize: Long,
    private val footerOffset: Int,
    private val trailingChildren: ArrayList<Placeable>,
) : (PlacementScope) -> Unit {
    public override fun invoke(scope: PlacementScope) {
        var y = startY
        for (child in children) {
            with(scope) { child.place(0, y) }
            y += child.height
        }
        val centerX = (containerSize.containerWidth - footer.width) / 2
        with(scope) { footer.place(centerX, y - footer.height + footerOffset) }
        for (child in trailingChildren) {
            with(scope) { child.place(0, y) }
            y += child.height
        }
    }
}
