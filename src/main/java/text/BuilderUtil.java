package text;

/**
 * String building helpers for toString methods: a prefix, a value and a suffix joined in order.
 */
public final class BuilderUtil {

    private BuilderUtil() {
    }

    /** prefix + value + suffix, for example "GeneralFailure(failureCount=" + 3 + ")". */
    public static String formatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value and then suffix to builder and returns the built text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends value and then the closing character to builder and returns the built text. */
    public static String appendAll(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
