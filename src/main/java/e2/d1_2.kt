package e2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.s

/** The row measure policy of the given arrangement and vertical alignment. */
object d1_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s, changed: Int): MeasurePolicy =
        layout.RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed)
}
