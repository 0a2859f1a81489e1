/*
 * Holds counts and first- and last-seen times for a named device model, built by the serializer
 * from a bitmask of the fields present.
 */
package app.data.remote;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class DeviceStats {
    public static final DeviceStatsCompanion Companion = new DeviceStatsCompanion();
    public final long errorCount;
    public final long firstSeen;
    public final long lastSeen;
    public final String model;
    public final String name;
    public final long retryCount;
    public final long totalCount;

    public DeviceStats(int i, long j, long j2, long j3, long j4, long j5, String str, String str2) {
        // Mask 103 is 1+2+4+32+64, bits 0, 1, 2, 5 and 6: the three leading numbers and both
        // strings are required, while bits 3 and 4 may be absent.
        if (103 != (i & 103)) {
            PluginExceptionsKt.throwMissingFieldException(i, 103, NetShareSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.firstSeen = j;
        this.lastSeen = j2;
        this.totalCount = j3;
        // Absent error and retry counts default to zero instead of failing; a mask of exactly 103
        // gives errorCount 0 and retryCount 0.
        if ((i & 8) == 0) {
            this.errorCount = 0L;
        } else {
            this.errorCount = j4;
        }
        if ((i & 16) == 0) {
            this.retryCount = 0L;
        } else {
            this.retryCount = j5;
        }
        this.name = str;
        this.model = str2;
    }
}
