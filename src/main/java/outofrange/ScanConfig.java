package outofrange;

import camera.FormatUtil;
import durations.DurationUtils;

/**
 * Single scan interval configuration with active duration and pause time.
 */
public final class ScanConfig {

  public final long scanDuration;
  public final long pauseDuration;

  public ScanConfig(long scanDuration, long pauseDuration) {
    this.scanDuration = scanDuration;
    this.pauseDuration = pauseDuration;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ScanConfig)) {
      return false;
    }
    ScanConfig other = (ScanConfig) object;
    // Durations are compared through sameDuration, in the same order that hashCode folds them.
    if (!DurationUtils.sameDuration(scanDuration, other.scanDuration)) {
      return false;
    }
    return DurationUtils.sameDuration(pauseDuration, other.pauseDuration);
  }

  @Override
  public final int hashCode() {
    kotlin.time.Duration.Companion durationMapper = DurationUtils.DEFAULT_MAPPER;
    int result = Long.hashCode(scanDuration);
    // Example: scanDuration 5 and pauseDuration 3 give 5 * 31 + 3 = 158, because Long.hashCode of
    // a small non-negative long is the value itself.
    return result * 31 + Long.hashCode(pauseDuration);
  }

  @Override
  public final String toString() {
    String scanDuration = DurationUtils.format(this.scanDuration);
    String pauseDuration = DurationUtils.format(this.pauseDuration);
    return FormatUtil.concat("ScanConfig(scanDuration=", scanDuration, ", pauseDuration=", pauseDuration, ")");
  }
}
