package app.text;

/**
 * Finishes the toString text of value classes: the last field value is appended to the builder
 * that already holds the leading fields, then the closing text.
 */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Appends value and then suffix to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the boolean value and then suffix to builder and returns the whole text. */
    public static String finish(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Returns prefix, the value and suffix joined, e.g. "Unknown(errorCode=" + 3 + ")". */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
