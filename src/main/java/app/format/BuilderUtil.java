package app.format;

/** Builds the toString text of a one-field value class. */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Returns prefix, the value and suffix joined, e.g. "GattError(errorStatus=" + 5 + ")". */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
