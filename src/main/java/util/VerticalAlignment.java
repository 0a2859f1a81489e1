package util;

import androidx.compose.ui.Alignment;

/** Vertical alignment by bias: -1 is the top edge, 0 the centre, 1 the bottom edge. */
public final class VerticalAlignment implements Alignment.Vertical {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }

    /** Offset of an item of the given size inside space; e.g. size 50, space 100, bias 1 gives 50. */
    @Override
    public int align(int size, int space) {
        float center = (space - size) / 2f;
        return Math.round(center * (1f + bias));
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof VerticalAlignment && Float.compare(bias, ((VerticalAlignment) other).bias) == 0);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Vertical(bias=" + bias + ")";
    }
}
