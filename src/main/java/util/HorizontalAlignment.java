package util;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Horizontal alignment by bias: -1 is the start edge, 0 the centre, 1 the end edge. The bias is
 * mirrored for right-to-left layouts.
 */
public final class HorizontalAlignment implements Alignment.Horizontal {
    public final float bias;

    public HorizontalAlignment(float bias) {
        this.bias = bias;
    }

    /** Offset of an item of the given size inside space; e.g. size 60, space 100, bias 0 gives 20. */
    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        float center = (space - size) / 2f;
        float resolvedBias = layoutDirection == LayoutDirection.Ltr ? bias : -bias;
        return Math.round(center * (1f + resolvedBias));
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof HorizontalAlignment && Float.compare(bias, ((HorizontalAlignment) other).bias) == 0);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Horizontal(bias=" + bias + ")";
    }
}
