/*
 * Converts between latitude/longitude and points on a square Web Mercator world of side worldSize.
 * x grows east from longitude -180, and y grows south from the top edge. For example, with
 * worldSize 256, longitude 0 gives x 128 and latitude 0 gives y 128.
 */
package app.maps.geo;

import com.google.android.gms.maps.model.LatLng;

public final class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public final LatLng toLatLng(WorldPoint worldPoint) {
        double longitude = ((double) worldPoint.x / worldSize - 0.5) * 360.0;
        // Inverse of the y formula in toWorldPoint: y 128 of 256 gives exp(0) = 1, atan 45
        // degrees, doubled to 90, so latitude 0.
        double latitude = 90.0 - (Math.toDegrees(Math.atan(Math.exp(-2.0 * (0.5 - ((double) worldPoint.y / worldSize)) * Math.PI)) * 2.0));
        return new LatLng(latitude, longitude);
    }

    public final WorldPoint toWorldPoint(LatLng latLng) {
        double x = worldSize * ((latLng.longitude / 360.0) + 0.5);
        // At latitude +90 or -90 the sine is 1 or -1, so the log argument is infinite or zero and
        // y becomes infinite.
        double y = worldSize * ((Math.log((1.0 + Math.sin(Math.toRadians(latLng.latitude))) / (1.0 - Math.sin(Math.toRadians(latLng.latitude)))) * 0.5 / (-2.0 * Math.PI)) + 0.5);
        return new WorldPoint(x, y);
    }
}
