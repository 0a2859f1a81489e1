package outofrange;

import app.id.IdFormatter;
import app.image.options.HashMixer;
import app.steps.MovementDistance;
import camera.FormatUtil;
import durations.DurationUtils;
import textutil.BuilderUtil;

/**
 * Represents info about out-of-range detection algorithm.
 */
public final class OutOfRangeConfiguration {
    public final long lastSeenJustNowThreshold;
    public final long wiFiReconnectWaitTime;
    public final long locationNetDistanceThreshold;
    public final long lessAccurateLocationAgeThreshold;
    public final RepeatedScanConfig scanAfterWiFiDrop;
    public final RepeatedScanConfig scanAfterLocationChange;
    public final long movementCheckTime;
    public final MovementDistance movementDistanceThreshold;
    public final ScanConfig scanDuringMovement;
    public final ScanConfig fallbackScan;
    public final long fallbackScanNotSeenThreshold;

    /**
     * Arguments follow field order. locationNetDistanceThreshold is the only long that is not a
     * duration: it is formatted with IdFormatter and compared with !=.
     */
    public OutOfRangeConfiguration(long l, long l2, long l3, long l4, RepeatedScanConfig repeatedScanConfig, RepeatedScanConfig repeatedScanConfig2, long l5, MovementDistance movementDistance, ScanConfig scanConfig, ScanConfig scanConfig2, long l6) {
        this.lastSeenJustNowThreshold = l;
        this.wiFiReconnectWaitTime = l2;
        this.locationNetDistanceThreshold = l3;
        this.lessAccurateLocationAgeThreshold = l4;
        this.scanAfterWiFiDrop = repeatedScanConfig;
        this.scanAfterLocationChange = repeatedScanConfig2;
        this.movementCheckTime = l5;
        this.movementDistanceThreshold = movementDistance;
        this.scanDuringMovement = scanConfig;
        this.fallbackScan = scanConfig2;
        this.fallbackScanNotSeenThreshold = l6;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OutOfRangeConfiguration)) {
            return false;
        }
        object = (OutOfRangeConfiguration)object;
        // Duration fields go through sameDuration, while the distance threshold and the nested
        // configs are compared directly. A new field needs a matching check here, in hashCode and
        // in toString.
        if (!DurationUtils.sameDuration(this.lastSeenJustNowThreshold, ((OutOfRangeConfiguration)object).lastSeenJustNowThreshold)) {
            return false;
        }
        if (!DurationUtils.sameDuration(this.wiFiReconnectWaitTime, ((OutOfRangeConfiguration)object).wiFiReconnectWaitTime)) {
            return false;
        }
        if (this.locationNetDistanceThreshold != ((OutOfRangeConfiguration)object).locationNetDistanceThreshold) {
            return false;
        }
        if (!DurationUtils.sameDuration(this.lessAccurateLocationAgeThreshold, ((OutOfRangeConfiguration)object).lessAccurateLocationAgeThreshold)) {
            return false;
        }
        if (!this.scanAfterWiFiDrop.equals(((OutOfRangeConfiguration)object).scanAfterWiFiDrop)) {
            return false;
        }
        if (!this.scanAfterLocationChange.equals(((OutOfRangeConfiguration)object).scanAfterLocationChange)) {
            return false;
        }
        if (!DurationUtils.sameDuration(this.movementCheckTime, ((OutOfRangeConfiguration)object).movementCheckTime)) {
            return false;
        }
        if (!this.movementDistanceThreshold.equals(((OutOfRangeConfiguration)object).movementDistanceThreshold)) {
            return false;
        }
        if (!this.scanDuringMovement.equals(((OutOfRangeConfiguration)object).scanDuringMovement)) {
            return false;
        }
        if (!this.fallbackScan.equals(((OutOfRangeConfiguration)object).fallbackScan)) {
            return false;
        }
        return DurationUtils.sameDuration(this.fallbackScanNotSeenThreshold, ((OutOfRangeConfiguration)object).fallbackScanNotSeenThreshold);
    }

    @Override
    public final int hashCode() {
        kotlin.time.Duration.Companion durationMapper = DurationUtils.DEFAULT_MAPPER;
        // Fields are folded in declaration order, each step multiplying by 31. Keep this
        // consistent with equals so equal configurations hash alike; int overflow just wraps.
        int thresholdsHash = HashMixer.mix(HashMixer.mix(HashMixer.mix(Long.hashCode(this.lastSeenJustNowThreshold) * 31, 31, this.wiFiReconnectWaitTime), 31, this.locationNetDistanceThreshold), 31, this.lessAccurateLocationAgeThreshold);
        // Example: a nested hash of 5 and a running value of 7 give (5 + 7) * 31 = 372.
        int wiFiDropHash = (this.scanAfterWiFiDrop.hashCode() + thresholdsHash) * 31;
        int movementTimeHash = HashMixer.mix((this.scanAfterLocationChange.hashCode() + wiFiDropHash) * 31, 31, this.movementCheckTime);
        int distanceHash = (this.movementDistanceThreshold.hashCode() + movementTimeHash) * 31;
        int movementScanHash = (this.scanDuringMovement.hashCode() + distanceHash) * 31;
        int fallbackHash = (this.fallbackScan.hashCode() + movementScanHash) * 31;
        // The last field is added without a further multiply by 31.
        return Long.hashCode(this.fallbackScanNotSeenThreshold) + fallbackHash;
    }

    @Override
    public final String toString() {
        String string2 = DurationUtils.format(this.lastSeenJustNowThreshold);
        String string3 = DurationUtils.format(this.wiFiReconnectWaitTime);
        // The distance threshold is formatted with IdFormatter; all other longs are printed as
        // durations.
        String string4 = IdFormatter.format(this.locationNetDistanceThreshold);
        String string5 = DurationUtils.format(this.lessAccurateLocationAgeThreshold);
        String string6 = DurationUtils.format(this.movementCheckTime);
        String string7 = DurationUtils.format(this.fallbackScanNotSeenThreshold);
        // The text lists fields in the same order as the constructor parameters.
        StringBuilder builder = FormatUtil.startBuilder("OutOfRangeConfiguration(lastSeenJustNowThreshold=", string2,
                ", wiFiReconnectWaitTime=", string3, ", locationNetDistanceThreshold=");
        HashMixer.appendFields(builder, string4, ", lessAccurateLocationAgeThreshold=", string5, ", scanAfterWiFiDrop=");
        return BuilderUtil.finish(builder.append(this.scanAfterWiFiDrop).append(", scanAfterLocationChange=").append(this.scanAfterLocationChange).append(", movementCheckTime=")
                .append(string6).append(", movementDistanceThreshold=").append(this.movementDistanceThreshold).append(", scanDuringMovement=").append(this.scanDuringMovement)
                .append(", fallbackScan=").append(this.fallbackScan).append(", fallbackScanNotSeenThreshold="), string7, ")");
    }
}
