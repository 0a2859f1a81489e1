package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Gson model of a reported position. Accuracies travel as h_acc and v_acc; version stays null
 * when the server leaves it out.
 */
public class NetLocation {
    @Expose
    private double lat;
    @Expose
    private double lng;
    @Expose
    private double alt;
    @Expose
    @SerializedName("h_acc")
    private int horizontalAccuracy;
    @Expose
    @SerializedName("v_acc")
    private int verticalAccuracy;
    @Expose
    private long timestamp;
    @Expose
    private Long version;

    public NetLocation() {
    }

    public NetLocation(double lat, double lng, double alt, int horizontalAccuracy, int verticalAccuracy, long timestamp) {
        this.lat = lat;
        this.lng = lng;
        this.alt = alt;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.timestamp = timestamp;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getAlt() {
        return alt;
    }

    public int getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public int getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getVersion() {
        return version;
    }

    /** Value equality, so records holding a location compare by its fields. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetLocation)) return false;
        NetLocation that = (NetLocation) o;
        return Double.compare(lat, that.lat) == 0 && Double.compare(lng, that.lng) == 0
                && Double.compare(alt, that.alt) == 0 && horizontalAccuracy == that.horizontalAccuracy
                && verticalAccuracy == that.verticalAccuracy && timestamp == that.timestamp
                && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lng, alt, horizontalAccuracy, verticalAccuracy, timestamp, version);
    }

    @Override
    public String toString() {
        return "NetLocation(lat=" + lat + ", lng=" + lng + ", alt=" + alt + ", horizontalAccuracy="
                + horizontalAccuracy + ", verticalAccuracy=" + verticalAccuracy + ", timestamp="
                + timestamp + ", version=" + version + ")";
    }
}
