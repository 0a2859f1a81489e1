/*
 * Stores one immutable reading: a position (lat, lon, alt), rssi, battery level, timestamp and an
 * optional sequence number. The bitmask constructor serves decoding, and the plain constructor
 * serves direct use and leaves sequenceNumber null.
 */
package app.net.model;

import app.update.g_2;

import jo.c1_2;

@g_2
public final class SensorReading {

    public final double lat;
    public final double lon;
    public final double alt;
    public final int rssi;
    public final int batteryLevel;
    public final long timestamp;
    public final Long sequenceNumber;

    // Deserialization constructor: the bits of 'seen' mark which fields were present.
    public SensorReading(int seen, double latitude, double longitude, double altitude, int rssi, int n, long timestamp, Long sequenceNumber) {
        // The low six bits (0x3f = 63) stand for the six required fields, and all of them must be
        // set. Example: seen = 0x3e (bit 0 clear) fails, so c1_2.l gets the mask, 63 and the
        // descriptor, and the throw null that follows raises a NullPointerException.
        if (63 != (seen & 0x3f)) {
            c1_2.l(seen, 63, NetLocationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        lat = latitude;
        lon = longitude;
        alt = altitude;
        this.rssi = rssi;
        batteryLevel = n;
        this.timestamp = timestamp;

        // Bit 0x40 marks sequenceNumber as present. Example: seen = 0x3f leaves the field null
        // whatever was passed in, while seen = 0x7f keeps the argument.
        if ((seen & 0x40) == 0) {
            this.sequenceNumber = null;
        } else {
            this.sequenceNumber = sequenceNumber;
        }
    }

    public SensorReading(double lat, double lon, double alt, int rssi, int batteryLevel, long timestamp) {
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.rssi = rssi;
        this.batteryLevel = batteryLevel;
        this.timestamp = timestamp;
        this.sequenceNumber = null;
    }

    public static final SensorReadingCompanion Companion = new SensorReadingCompanion();
}
