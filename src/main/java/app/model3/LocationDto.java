/*
 * Holds one location fix: a timestamp, accuracy, provider, integer latitude, longitude and
 * altitude, speed and source. The constructor checks the presence bitmask, seen, before copying
 * the arguments unchanged.
 */
package app.model3;

import jo.c1_2;

/** Serializable location details. */
@fo.g_2
public final class LocationDto {

    public final int accuracy;

    public final int altitude;

    public final int latitude;

    public final int longitude;

    public final int speed;

    public final String provider;

    public final String source;

    public final long timestamp;

    public static final LocationDtoCompanion Companion = new LocationDtoCompanion();

    /** Creates a location DTO; all eight fields are required. */
    public LocationDto(int seen, long timestamp, int accuracy, String provider, int latitude, int longitude, int altitude, int speed, String source) {

        // 0xff covers bits 0 to 7, one per argument from timestamp to source. Any clear bit
        // throws; for example, seen = 0x7f lacks source.
        if (255 != (seen & 0xff)) {
            c1_2.l(seen, 255, NetDeviceDataSerializer.INSTANCE.d());
            throw null;
        }
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.source = source;
    }
}
