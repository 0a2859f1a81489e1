/*
 * An immutable pair of map paddings, top and bottom, compared by value: two instances are equal
 * when both fields match, and the hash mixes them as 31 × top + bottom.
 */
package app.mainscreen;

public final class MainLayoutOffsets {

    public final int mapTopPadding;
    public final int mapBottomPadding;

    public MainLayoutOffsets(int mapTopPadding, int mapBottomPadding) {
        this.mapTopPadding = mapTopPadding;
        this.mapBottomPadding = mapBottomPadding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof MainLayoutOffsets) &&
                this.mapTopPadding == ((MainLayoutOffsets) other).mapTopPadding &&
                this.mapBottomPadding == ((MainLayoutOffsets) other).mapBottomPadding;
    }

    @Override
    public final int hashCode() {
        // For example top 10 and bottom 20 hash to 10 × 31 + 20 = 330, while top 20 and bottom 10
        // give 630, so order matters.
        return Integer.hashCode(this.mapTopPadding) * 31 + Integer.hashCode(this.mapBottomPadding);
    }

    @Override
    public final String toString() {
        return "MainLayoutOffsets(mapTopPadding=" + this.mapTopPadding + ", mapBottomPadding=" + this.mapBottomPadding + ")";
    }
}
