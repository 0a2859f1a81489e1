package e2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column layout helpers. */
public final class u_2 {
    private u_2() {
    }

    /**
     * The measure policy of a column that stacks its children by the vertical arrangement and
     * aligns each horizontally. The default policy is shared, others are remembered.
     */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, androidx.compose.runtime.s composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer.composer, changed);
    }
}
