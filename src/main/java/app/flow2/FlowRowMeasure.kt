/*
 * Lays out children in wrapping rows. Each child is measured once with the parent's constraints
 * and added to the current row until the next child, plus spacing, would pass maxWidth; at that
 * point placeRow closes the row. placeRow and measure share running state through IntRef holders
 * and lists: the cross-axis cursor, the widest row so far, and each row's height and start offset.
 * The final size comes from those totals, and RowArrangement receives the rows and start offsets
 * to place the children.
 */
package app.flow2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class FlowRowMeasure(
    val mainAxisSpacing: Float,
    val crossAxisSpacing: Float
) : MeasurePolicy {

    companion object {
        /** A spacing in dp, rounded to whole pixels. */
        private fun MeasureScope.spacingPx(spacing: Float): Int = Dp(spacing).roundToPx()

        /**
         * Closes the current row. It records the row's height and start offset, moves the
         * cross-axis cursor past the row and keeps the widest row width. It then resets the
         * per-row accumulators so the next row starts empty.
         */
        @JvmStatic
        fun placeRow(
            rows: MutableList<List<Placeable>>,
            crossAxisPosition: Ref.IntRef,
            scope: MeasureScope,
            crossAxisSpacing: Float,
            currentRow: MutableList<Placeable>,
            crossAxisSizes: MutableList<Int>,
            rowCrossAxisSize: Ref.IntRef,
            rowStartCrossAxis: MutableList<Int>,
            rowMainAxisSize: Ref.IntRef,
            currentRowMainAxisSize: Ref.IntRef
        ) {
            // Spacing goes only between rows. For example, rows 40 and 30 high with 8px spacing
            // start at 0 and 48 and give a total of 78.
            if (rows.isNotEmpty()) {
                crossAxisPosition.element += scope.spacingPx(crossAxisSpacing)
            }
            // Each new row goes before the rows placed so far
            rows.add(0, currentRow.toList())
            crossAxisSizes += rowCrossAxisSize.element
            rowStartCrossAxis += crossAxisPosition.element
            crossAxisPosition.element += rowCrossAxisSize.element
            rowMainAxisSize.element = maxOf(rowMainAxisSize.element, currentRowMainAxisSize.element)
            currentRow.clear()
            currentRowMainAxisSize.element = 0
            rowCrossAxisSize.element = 0
        }
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val scope = this
        val rows = mutableListOf<List<Placeable>>()
        val crossAxisSizes = mutableListOf<Int>()
        val rowStartCrossAxis = mutableListOf<Int>()
        val rowMainAxisSize = Ref.IntRef()
        val crossAxisPosition = Ref.IntRef()

        val currentRow = mutableListOf<Placeable>()
        val currentRowMainAxisSize = Ref.IntRef()
        val rowCrossAxisSize = Ref.IntRef()
        
        for (i in measurables.indices) {
            val measurable = measurables[i]
            val placeable = measurable.measure(constraints)

            // Because of the non-empty check, a row always accepts its first child. For example,
            // with maxWidth 100, a row 60 wide, spacing 8 and a child 40 wide, 60 + 8 + 40 = 108 >
            // 100, so the row wraps before the child is added.
            if (currentRow.isNotEmpty() && 
                currentRowMainAxisSize.element + scope.spacingPx(mainAxisSpacing) + placeable.width > constraints.maxWidth
            ) {
                placeRow(
                    rows, crossAxisPosition, scope, crossAxisSpacing, currentRow, crossAxisSizes, rowCrossAxisSize, 
                    rowStartCrossAxis, rowMainAxisSize, currentRowMainAxisSize
                )
            }
            
            if (currentRow.isNotEmpty()) {
                currentRowMainAxisSize.element += scope.spacingPx(mainAxisSpacing)
            }
            currentRow += placeable
            currentRowMainAxisSize.element += placeable.width
            rowCrossAxisSize.element = maxOf(rowCrossAxisSize.element, placeable.height)
        }
        // Flushes the last row. With no children, no row is placed and both totals stay 0.
        if (currentRow.isNotEmpty()) {
            placeRow(
                rows, crossAxisPosition, scope, crossAxisSpacing, currentRow, crossAxisSizes, rowCrossAxisSize, 
                rowStartCrossAxis, rowMainAxisSize, currentRowMainAxisSize
            )
        }

        // The totals are raised to the minimum constraints but never lowered.
        val layoutWidth = maxOf(rowMainAxisSize.element, constraints.minWidth)
        val layoutHeight = maxOf(crossAxisPosition.element, constraints.minHeight)
        return scope.layout(
            layoutWidth, layoutHeight, emptyMap(),
            RowArrangement(
                rows, scope, mainAxisSpacing, layoutWidth, rowStartCrossAxis
            )
        )
    }
}
