/*
 * Holds one synced entry with its start and end times, text fields, counts, a flag and optional
 * device and location references, built by the serializer from a bitmask of the fields present.
 */
package app.data.remote;

import app.net.model.NetDeviceData;
import app.net.model.NetLocation;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SyncEntry {
    public static final SyncEntryCompanion Companion = new SyncEntryCompanion();
    public final String code;
    public final long endTime;
    public final int level;
    public final String note;
    public final String unit;
    public final String label;
    public final String extra;
    public final boolean flags;
    public final int count;
    public final int kind;
    public final long startTime;
    public final NetDeviceData sourceRef;
    public final NetLocation targetRef;

    public SyncEntry(int i, long j, long j2, String str, String str2, String str3, String str4, int i2, String str5, int i3, boolean b, int i4, NetDeviceData netDeviceData, NetLocation sensorReading) {
        // Mask 1919 is 127+256+512+1024, bits 0–6 and 8–10, so every field except extra (bit 7)
        // and the two references (bits 11 and 12) is required.
        if (1919 != (i & 1919)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1919, NetDeviceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.startTime = j;
        this.endTime = j2;
        this.label = str;
        this.note = str2;
        this.code = str3;
        this.unit = str4;
        this.count = i2;
        // Optional fields missing from the input become null; a mask of exactly 1919 leaves extra,
        // sourceRef and targetRef all null.
        if ((i & 128) == 0) {
            this.extra = null;
        } else {
            this.extra = str5;
        }
        this.kind = i3;
        this.flags = b;
        this.level = i4;
        if ((i & 2048) == 0) {
            this.sourceRef = null;
        } else {
            this.sourceRef = netDeviceData;
        }
        if ((i & 4096) == 0) {
            this.targetRef = null;
        } else {
            this.targetRef = sensorReading;
        }
    }
}
