package app.util.random;

import app.platform.SdkInfo;
import app.random.ThreadLocalRandomSource;

/**
 * Base class for random sources that derive their values from raw 64-bit numbers. */
public abstract class BaseRandomSource {
    public static final JavaRandomSource DEFAULT;

    static {
        Integer sdkVersion = SdkInfo.sdkVersion;
        // A known SDK below 34 selects LegacyRandomSource; a null version or 34 and above selects
        // ThreadLocalRandomSource.
        DEFAULT = sdkVersion != null && sdkVersion.intValue() < 34 ? new LegacyRandomSource() : new ThreadLocalRandomSource();
    }

    public BaseRandomSource() {
    }

    public long nextLongSafe() {
        return nextLongBounded();
    }

    /** Returns a value from 0 to 999, rejecting raw values from the incomplete top range. */
    public long nextLongBounded() {
        long rawLong;
        long bounded;
        do {
            // The unsigned shift clears the sign bit, so the remainder is never negative.
            rawLong = nextRawLong() >>> 1;
            bounded = rawLong % 1000;
        } while (rawLong - bounded + 999L < 0L);
        return bounded;
    }

    public abstract long nextRawLong();

    public BaseRandomSource(int i) {
    }
}
