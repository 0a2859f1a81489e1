package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.semantics

/** Padding per side (PaddingValues). */
typealias Padding = PaddingValues

/** A modifier that sizes to the available space (fillMaxWidth / fillMaxSize). */
typealias FillElement = Modifier

/** The measure policy of a row. */
typealias RowMeasurePolicy = MeasurePolicy

/** The measure policy of a column. */
typealias ColumnMeasurePolicy = MeasurePolicy

/** An arrangement usable in rows and columns. */
typealias ArrangementSpec = Arrangement.HorizontalOrVertical

/** Window insets (system bars, IME, ...). */
typealias Insets = WindowInsets

/** A row or column child that takes [weight] of the free space; [fill] makes it fill its share. */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = LayoutInternals.weight(Modifier, weight, fill)

/** A column child placed across the column by [alignment]. */
fun HorizontalAlignModifier(alignment: Alignment.Horizontal): Modifier = LayoutInternals.alignInColumn(Modifier, alignment)

/** [insets] limited to [sides]. */
fun LimitedInsets(insets: WindowInsets, sides: WindowInsetsSides): WindowInsets = insets.only(sides)

/** The scope of a box's content: places children by alignment. */
class BoxScopeInstance private constructor() {
    companion object {
        @JvmField
        val INSTANCE: BoxScopeInstance = BoxScopeInstance()
    }

    /** modifier placed in the box by alignment. */
    fun align(modifier: Modifier, alignment: Alignment): Modifier = LayoutInternals.alignInBox(modifier, alignment)

    /** modifier sized to the box. */
    fun matchParentSize(modifier: Modifier): Modifier = LayoutInternals.matchParentSize(modifier)
}

/** The scope of a column's content: places children across the column and weighs them. */
class ColumnScopeInstance private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ColumnScopeInstance = ColumnScopeInstance()
    }

    fun align(modifier: Modifier, alignment: Alignment.Horizontal): Modifier =
        LayoutInternals.alignInColumn(modifier, alignment)

    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
        LayoutInternals.weight(modifier, weight, fill)
}

/** Weights of row and column children. */
object Weights {
    /** modifier taking all free space of its row or column (weight 1, filling it). */
    @JvmStatic
    fun weighted(modifier: Modifier): Modifier = modifier.then(WeightModifier(1f, true))
}

/** A row child aligned with its siblings by [line] (a text baseline). */
fun BaselineElement(line: androidx.compose.ui.layout.HorizontalAlignmentLine): Modifier =
    LayoutInternals.alignByLine(Modifier, line)

/** Semantics of the content, set by [properties] (a function of the semantics receiver). */
fun CallbackElement(properties: Function1<Any?, Any?>): Modifier =
    Modifier.semantics(false) { properties.invoke(this) }

/** Padding values per side, in dp. */
fun Padding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(
        androidx.compose.ui.unit.Dp(start), androidx.compose.ui.unit.Dp(top),
        androidx.compose.ui.unit.Dp(end), androidx.compose.ui.unit.Dp(bottom),
    )
