/*
 * Axis-aligned rectangle given by its minimum and maximum on each axis, with its center computed
 * once at construction.
 */
package geometry;

public final class Bounds {

    public final double minX;
    public final double maxX;
    public final double minY;
    public final double maxY;
    public final double centerX;
    public final double centerY;

    /**
     * Argument order is minX, maxX, minY, maxY, not two corner points.
     */
    public Bounds(double d, double d2, double d3, double d4) {
        this.minX = d;
        this.maxX = d2;
        this.minY = d3;
        this.maxY = d4;
        this.centerX = (d + d2) / 2.0d;
        this.centerY = (d3 + d4) / 2.0d;

    }

    /**
     * Edges count as inside: for Bounds(0, 10, 0, 5), (10, 5) is contained but (10.1, 0) is not; a
     * NaN coordinate always fails.
     */
    public final boolean contains(double d, double d2) {
        double d3 = this.minX;
        if (d3 <= d && d <= this.maxX) {
            double d4 = this.minY;
            if (d4 <= d2 && d2 <= this.maxY) {
                return true;
            }
        }
        return false;
    }
}
