package app.maps.geo;

/**
 * A point on the flat world square of the Mercator projection: x grows eastward and y southward,
 * both from 0 to the projection's worldSize.
 */
public final class WorldPoint {
    public final double x;
    public final double y;

    public WorldPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "WorldPoint{x=" + x + ", y=" + y + "}";
    }
}
