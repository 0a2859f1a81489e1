/*
 * Holds one location fix for the item whose id it carries, with coordinates, accuracy and
 * acquisition time.
 */
package app.dalnora.connection;

import java.util.Date;

public final class Location2 {
    public double latitude;
    public double longitude;
    public double altitude;
    public int horizontalAccuracy;
    public int verticalAccuracy;
    public Date acquiredAt;
    public boolean isEstimated;
    public final long itemId;

    public Location2(long j) {
        // horizontalAccuracy starts at -1, while verticalAccuracy and the coordinates start at 0,
        // so a fresh object reports latitude 0 and longitude 0 rather than no position.
        this.horizontalAccuracy = -1;
        this.itemId = j;
    }

    /**
     * Leaves out isEstimated.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationImpl{itemId=");
        sb.append(this.itemId);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", altitude=");
        sb.append(this.altitude);
        sb.append(", horizontalAccuracy=");
        sb.append(this.horizontalAccuracy);
        sb.append(", verticalAccuracy=");
        sb.append(this.verticalAccuracy);
        sb.append(", acquiredAt=");
        sb.append(this.acquiredAt);
        sb.append('}');
        return sb.toString();
    }
}
