package outofrange;

import app.image.options.HashMixer;
import camera.FormatUtil;
import durations.DurationUtils;

/**
 * Configuration for a repeated scan routine defined by scan duration,
 * pause time between scans, and repeat count.
 */
public final class RepeatedScanConfig {

  public final long scanDuration;
  public final long pauseDuration;

  public RepeatedScanConfig(long scanDuration, long pauseDuration) {
    this.scanDuration = scanDuration;
    this.pauseDuration = pauseDuration;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RepeatedScanConfig)) {
      return false;
    }
    RepeatedScanConfig that = (RepeatedScanConfig) other;
    // Only the two durations are compared. The repeat count is the constant 2, so it can never
    // differ.
    if (!DurationUtils.sameDuration(scanDuration, that.scanDuration)) {
      return false;
    }
    return DurationUtils.sameDuration(pauseDuration, that.pauseDuration);
  }

  @Override
  public final int hashCode() {
    kotlin.time.Duration.Companion durationMapper = DurationUtils.DEFAULT_MAPPER;
    int result = Long.hashCode(scanDuration);
    result = HashMixer.mix(result * 31, 31, pauseDuration);
    // The fixed repeat count adds Integer.hashCode(2) = 2 to the hash, matching repeats=2 in
    // toString.
    int repeatsHash = Integer.hashCode(2);
    return result + repeatsHash;
  }

  @Override
  public final String toString() {
    String duration = DurationUtils.format(scanDuration);
    String pause = DurationUtils.format(pauseDuration);
    return FormatUtil.concat("RepeatedScanConfig(scanDuration=", duration, ", pauseDuration=", pause, ", repeats=2)");
  }

}
