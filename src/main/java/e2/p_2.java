package e2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box layout helpers. */
public final class p_2 {
    private p_2() {
    }

    /**
     * The measure policy of a box that places its children by alignment; with
     * propagateMinConstraints the children get the box's minimum size too. Common policies are
     * shared, not rebuilt on each call.
     */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
