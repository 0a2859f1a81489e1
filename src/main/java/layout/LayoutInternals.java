package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The foundation-layout calls the program's layouts make that Kotlin sources outside the library
 * cannot name (published, not public), and its composables called with the runtime composer.
 */
public final class LayoutInternals {
    private LayoutInternals() {
    }

    /** The row's measure policy for the arrangement and alignment, kept in the composition. */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The column's measure policy for the arrangement and alignment, kept in the composition. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The box's measure policy (a cached one for the common alignments). */
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** An empty box of the given modifier. */
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /** An empty space of the given modifier. */
    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    /** A row or column child that takes weight of the free space (both scopes make the same element). */
    public static Modifier weight(Modifier modifier, float weight, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    /** A column child placed across the column by alignment. */
    public static Modifier alignInColumn(Modifier modifier, Alignment.Horizontal alignment) {
        return androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.align(modifier, alignment);
    }

    /** A row child aligned with its siblings by the alignment line. */
    public static Modifier alignByLine(Modifier modifier, androidx.compose.ui.layout.HorizontalAlignmentLine line) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.alignBy(modifier, line);
    }

    /** A box child placed in the box by alignment. */
    public static Modifier alignInBox(Modifier modifier, Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    /** A box child sized to the box once the other children are measured. */
    public static Modifier matchParentSize(Modifier modifier) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.matchParentSize(modifier);
    }
}
