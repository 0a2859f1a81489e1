/*
 * Measures a text field made of tagged children: an optional trailing slot is sized first, then
 * the text field, label and placeholder share the width that remains, and an optional supporting
 * text goes below. The field area's height comes from the padding, one label line and the taller
 * of the field and label. The container is then measured to exactly that area. Every placeable and
 * offset is handed to TextFieldPlacement for positioning.
 */
package app.compose.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/**
 * Children tagged "TextField" and "Container" are required, since first() throws
 * NoSuchElementException without them. The "Trailing", "Label", "Placeholder" and "Supporting"
 * children are optional.
 */
class TextFieldMeasurePolicy(
    val contentPadding: PaddingValues,
    val sidePadding: Float,
    val labelSmallTextStyle: TextStyle,
    val trailingSpacing: Dp
) : MeasurePolicy {
    companion object {
        /** The same policy with trailingSpacing in dp given as a plain Float (how Java callers pass it). */
        @JvmStatic
        fun create(contentPadding: PaddingValues, sidePadding: Float, labelSmallTextStyle: TextStyle, trailingSpacing: Float) =
            TextFieldMeasurePolicy(contentPadding, sidePadding, labelSmallTextStyle, trailingSpacing.dp)
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Start and end are resolved for the current layout direction, so they swap in
        // right-to-left layouts.
        val start = contentPadding.calculateStartPadding(layoutDirection).roundToPx()
        val end = contentPadding.calculateEndPadding(layoutDirection).roundToPx()
        val top = contentPadding.calculateTopPadding().roundToPx()
        val bottom = contentPadding.calculateBottomPadding().roundToPx()

        // At density 2 with maxWidth 1000px, the trailing width is capped at min(500, 400) =
        // 400px. With an unbounded width the half is huge, so the 200dp cap applies.
        val trailingConstraints = Constraints(
            maxWidth = minOf(constraints.maxWidth / 2, 200.dp.roundToPx()),
            maxHeight = constraints.maxHeight
        )

        val trailingMeasurable = measurables.find { it.layoutId == "Trailing" }
        val trailingPlaceable = trailingMeasurable?.measure(trailingConstraints)
        // Spacing is reserved only when a trailing child exists. A 100px trailing child with 8dp
        // spacing at density 2 gives 116px.
        val trailingWidth = trailingPlaceable?.let { it.width + trailingSpacing.roundToPx() } ?: 0

        // Continuing the example with 32px start and end, the field gets 1000 - 32 - 32 - 116 =
        // 820px. maxOf(0, …) keeps the width from going negative, and the height stays unbounded.
        val textFieldConstraints = Constraints(
            maxWidth = if (constraints.hasBoundedWidth) maxOf(0, constraints.maxWidth - start - end - trailingWidth) else Constraints.Infinity
        )
        val textFieldPlaceable = measurables.first { it.layoutId == "TextField" }.measure(
            textFieldConstraints
        )

        // The label and placeholder get the text field's width budget, so they fit the same
        // column.
        val labelPlaceable = measurables.find { it.layoutId == "Label" }?.measure(
            textFieldConstraints
        )

        val placeholderPlaceable = measurables.find { it.layoutId == "Placeholder" }?.measure(
            textFieldConstraints
        )

        // The label occupies one line of its style above the text field
        val textFieldTop = if (labelPlaceable == null) {
            top
        } else {
            top + labelSmallTextStyle.lineHeight.roundToPx()
        }

        // With a 16px top, a 40px label line and 16px bottom, a 48px field gives textFieldTop 56
        // and a height of 48 + 56 + 16 = 120.
        val textFieldHeight = maxOf(
            textFieldPlaceable.measuredHeight,
            labelPlaceable?.measuredHeight ?: 0
        ) + textFieldTop + bottom

        // The supporting text may use the full incoming width, not the padded one, but only the
        // height left under the field area.
        val supportingTextPlaceable = measurables.find { it.layoutId == "Supporting" }?.measure(
            Constraints(
                maxWidth = maxOf(0, constraints.maxWidth),
                maxHeight = if (constraints.hasBoundedHeight) maxOf(0, constraints.maxHeight - textFieldHeight) else Constraints.Infinity
            )
        )

        // The wider of the field row and the supporting text wins, and constrainWidth then clamps
        // it to the incoming constraints.
        val totalTextFieldWidth = maxOf(
            start + textFieldPlaceable.width + trailingWidth + end,
            supportingTextPlaceable?.width ?: 0
        )
        val totalWidth = constraints.constrainWidth(totalTextFieldWidth)
        val totalHeight = textFieldHeight + (supportingTextPlaceable?.height ?: 0)

        // The container is fixed to the field area, so its height excludes the supporting text.
        val containerPlaceable = measurables.first { it.layoutId == "Container" }.measure(
            Constraints.fixed(
                totalWidth,
                textFieldHeight
            )
        )

        // The reported height is totalHeight, which includes the supporting text, while positions
        // are worked out in TextFieldPlacement.
        return layout(
            totalWidth,
            totalHeight,
            placementBlock = TextFieldPlacement(
                containerPlaceable,
                textFieldTop,
                textFieldPlaceable,
                start,
                labelPlaceable,
                this@TextFieldMeasurePolicy,
                placeholderPlaceable,
                trailingPlaceable,
                totalWidth,
                end,
                supportingTextPlaceable,
                textFieldHeight
            )
        )
    }
}
