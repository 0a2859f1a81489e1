/*
 * Carries a device's identity, timestamps, descriptive strings, a set of numeric settings, and
 * optional nested location, sensor reading and alarm records. The constructor takes a presence
 * bitmask, seen, whose bit n matches the n-th value argument (id is bit 0, size is bit 25). It
 * checks that every required bit is set, then copies the arguments, storing null for an absent
 * optional one.
 */
package app.model3;

import jo.c1_2;

import kotlin.UByte;

import app.net.model.SensorReading;

/** Serializable details of a device. */
@fo.g_2
public final class DeviceInfoDto {

    public final long createdAt;

    public final long id;

    public final long updatedAt;

    public final String firmware;

    public final String manufacturer;

    public final String model;

    public final String name;

    public final String osVersion;

    public final String serialNumber;

    public final long end;

    public final long interval;

    public final int priority;

    public final long start;

    public final int status;

    public final int index;

    public final long window;

    public final byte type;

    public final int code;

    public final int level;

    public final short major;

    public final short minor;

    public final int revision;

    public final int count;

    public final byte result;

    public final int size;

    public final short kind;

    public final LocationDto location;

    public final SensorReading sensorReading;

    public final AlarmDto alarm;

    public static final DeviceInfoDtoCompanion Companion = new DeviceInfoDtoCompanion();

    /** Creates a device info; the bits of {@code seen} mark which fields were present. */
    public DeviceInfoDto(int seen, long id, long createdAt, long updatedAt, String name, String model, String manufacturer, String osVersion, String serialNumber, String firmware, UByte type, int code, int level, byte result, int count, short major, short minor, int revision, long start, long end, int index, long interval, long window, int status, int priority, short kind, int size, LocationDto location, SensorReading sensorReading, AlarmDto alarm) {

        // 0x3fffff7 (67108855) has bits 0 to 25 set except bit 3. So those 25 fields must all be
        // present, while name (bit 3) may be absent. Bits 26 and up are outside the mask, so the
        // nested records never fail this check. For example, seen = 0x3fffff7 passes and leaves
        // name, location, sensorReading and alarm null.
        if (67108855 != (seen & 0x3fffff7)) {
            c1_2.l(seen, 67108855, NetDeviceSerializer.INSTANCE.d());
            throw null;
        } 
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        if ((seen & 8) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        this.model = model;
        this.manufacturer = manufacturer;
        this.osVersion = osVersion;
        this.serialNumber = serialNumber;
        this.firmware = firmware;
        // Only the byte of the unsigned value is kept (its text is the unsigned decimal, e.g. 200
        // becomes the byte -56), and a null type throws NullPointerException here.
        this.type = (byte) Integer.parseInt(type.toString());
        this.code = code;
        this.level = level;
        this.result = result;
        this.count = count;
        this.major = major;
        this.minor = minor;
        this.revision = revision;
        this.start = start;
        this.end = end;
        this.index = index;
        this.interval = interval;
        this.window = window;
        this.status = status;
        this.priority = priority;
        this.kind = kind;
        this.size = size;
        // 0x4000000, 0x8000000 and 0x10000000 are bits 26, 27 and 28, one for each nested record.
        // An argument passed with its bit clear is dropped.
        if ((0x4000000 & seen) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        if ((0x8000000 & seen) == 0) {
            this.sensorReading = null;
        } else {
            this.sensorReading = sensorReading;
        }
        if ((seen & 0x10000000) == 0) {
            this.alarm = null;
        } else {
            this.alarm = alarm;
        }
    }
}
