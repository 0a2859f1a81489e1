package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.s
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** Box layouts: measure policy and the empty box. */
object BoxLayout {
    /** The measure policy of a box placing its children by alignment. */
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        LayoutInternals.boxMeasurePolicy(alignment, propagateMinConstraints)

    /** An empty box of the modifier (a drawn area). */
    @JvmStatic
    fun box(modifier: Modifier, composer: s, changed: Int) {
        LayoutInternals.box(modifier, composer.composer, changed)
    }
}

/** Column layouts. */
object ColumnLayout {
    /** The column's measure policy, kept in the composition. */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s, changed: Int): MeasurePolicy =
        LayoutInternals.columnMeasurePolicy(arrangement, alignment, composer.composer, changed)
}

/** Row layouts. */
object RowLayout {
    /** The row's measure policy, kept in the composition. */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s, changed: Int): MeasurePolicy =
        LayoutInternals.rowMeasurePolicy(arrangement, alignment, composer.composer, changed)
}

/** Column measure policies under the names other layouts call them by (the same as ColumnLayout.measurePolicy). */
object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s, changed: Int): MeasurePolicy =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s, changed: Int): MeasurePolicy =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic
    fun create(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s, changed: Int): MeasurePolicy =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
}

/** Row measure policies under the names other layouts call them by (the same as RowLayout.measurePolicy). */
object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s, changed: Int): MeasurePolicy =
        RowLayout.measurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s, changed: Int): MeasurePolicy =
        RowLayout.measurePolicy(arrangement, alignment, composer, changed)
}
