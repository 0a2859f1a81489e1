package app.compose.ui

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Places the measured parts of a text field for [TextFieldMeasurePolicy]: the container at the
 * origin; the text field and the placeholder at ([start], [textFieldTop]); the label raised above
 * the field by [TextFieldMeasurePolicy.sidePadding] times [textFieldTop]; the trailing part
 * right-aligned before [end] and vertically centred on the text field; and the supporting text at
 * the left edge, [textFieldHeight] from the top. The same placement as PlacementLayout, on the
 * Compose layout types.
 */
class TextFieldPlacement(
    val containerPlaceable: Placeable,
    val textFieldTop: Int,
    val textFieldPlaceable: Placeable,
    val start: Int,
    val labelPlaceable: Placeable?,
    val policy: TextFieldMeasurePolicy,
    val placeholderPlaceable: Placeable?,
    val trailingPlaceable: Placeable?,
    val width: Int,
    val end: Int,
    val supportingPlaceable: Placeable?,
    val textFieldHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            containerPlaceable.placeRelative(0, 0)
            textFieldPlaceable.placeRelative(start, textFieldTop)
            labelPlaceable?.placeRelative(start, textFieldTop - (textFieldTop * policy.sidePadding).roundToInt())
            placeholderPlaceable?.placeRelative(start, textFieldTop)
            trailingPlaceable?.let { trailing ->
                // For example, width 300, trailing width 48 and end 16 give x = 236.
                val x = width - trailing.width - end
                // Centres the trailing part on the text field; integer division drops any half
                // pixel.
                val y = textFieldPlaceable.height / 2 + textFieldTop - trailing.height / 2
                trailing.placeRelative(x, y)
            }
            supportingPlaceable?.placeRelative(0, textFieldHeight)
        }
    }
}
