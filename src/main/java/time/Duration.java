package time;

/**
 * Reads a kotlin.time.Duration that Java code holds as its raw long (from
 * {@link Durations#toDuration}). The raw value keeps the amount shifted left by one, with the low
 * bit clear for nanoseconds and set for milliseconds.
 */
public final class Duration {
    /** Raw value of the infinite duration: the largest millisecond amount, millisecond bit set. */
    private static final long INFINITE_RAW = ((Long.MAX_VALUE / 2) << 1) | 1L;

    private Duration() {
    }

    /** Whole milliseconds of the duration, rounded toward zero; infinite reads as Long.MAX_VALUE. */
    public static long toMillis(long rawValue) {
        if (rawValue == INFINITE_RAW) {
            return Long.MAX_VALUE;
        }
        if (rawValue == -INFINITE_RAW) {
            return Long.MIN_VALUE;
        }
        long amount = rawValue >> 1;
        return (rawValue & 1L) == 0L ? amount / 1_000_000L : amount;
    }
}
